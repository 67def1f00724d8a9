/*
 * Holds the cart's sale totals, minimum amount and shipping data; printing it shows only the
 * total.
 */
package com.veldedex.coppelapp.cart.model

data class SaleResume(
    var discount: String = "",
    var subtotal: String = "",
    var total: String = "",
    var amountMin: Int = 0,
    var shippingCost: Int = 0,
    var shippingTag: String = "") {

    override fun toString(): String {
        return "$total"
    }
}
