/*
 * Pairs a price usage with its value; toString prints only the usage.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class CartPrice(
    var usage: String = "",
    var value: String = ""
) {
    override fun toString(): String {
        return usage
    }
}
