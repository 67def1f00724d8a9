/*
 * Checkout data without card fields, whose strings default to empty except plataforma.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class CheckoutRequest (
    var storeId: String = "",
    var orderId: String = "",
    var plataforma: String = "android",
    var version: String = "",
    var env: String = "",
) {
    /**
     * Prints storeId alone.
     */
    override fun toString(): String {
        return storeId
    }
}
