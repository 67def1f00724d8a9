/*
 * Holds availableQuantity, copy, copyColor and uniqueID strings, all empty by default; toString
 * returns availableQuantity alone.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class Skus(
    var availableQuantity: String = "",
    var copy: String = "",
    var copyColor: String = "",
    var uniqueID: String = ""
) {
    override fun toString(): String {
        return availableQuantity
    }
}
