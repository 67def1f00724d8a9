/*
 * One checkout order item, where every field, even price and quantity, is a string that defaults
 * to empty.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class OrderItemCheckout(
    var addressId: String = "",
    var createDate : String = "",
    var orderItemPrice: String = "",
    var partNumber: String = "",
    var productId: String = "",
    var quantity: String = "",
    var unitPrice: String = ""
) {
    /**
     * The printed form shows only addressId.
     */
    override fun toString(): String {
        return addressId
    }
}
