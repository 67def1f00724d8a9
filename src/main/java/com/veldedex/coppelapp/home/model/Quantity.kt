/*
 * Holds the total product quantity and an error code, both as strings; toString returns the total.
 */
package com.veldedex.coppelapp.home.model

data class Quantity(
    var totalProductQuantity: String = "",
    var errorCode: String = ""
) {
    override fun toString(): String {
        return totalProductQuantity
    }
}
