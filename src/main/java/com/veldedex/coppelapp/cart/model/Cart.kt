/*
 * Data holder for one cart order: its items, order id, and error list, code and user message.
 */
package com.veldedex.coppelapp.cart.model

import com.veldedex.coppelapp.product.Retrofit.Carrito.Response.Errors

data class Cart(
    var orderItem: MutableList<OrderItem> = ArrayList(),
    var orderId: String = "",
    var errors: MutableList<Errors> = ArrayList(),
    var errorCode: String = "",
    var userMessage: String = ""
) {
    /**
     * Prints only the order id, so logs and string templates show nothing else.
     */
    override fun toString(): String {
        return orderId
    }
}
