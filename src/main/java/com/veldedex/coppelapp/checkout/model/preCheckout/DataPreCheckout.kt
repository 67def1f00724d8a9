/*
 * Mutable holder of five strings, all blank by default except shippingTag, whose toString returns
 * only storeId.
 */
package com.veldedex.coppelapp.checkout.model.preCheckout

data class DataPreCheckout(
        var storeId: String = "",
        var orderId: String = "",
        var addressId: String = "",
        var shippingTag: String = "true",
        var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
