/*
 * Wraps the order-list payload under response; toString shows its nested status.
 */
package com.veldedex.coppelapp.orders.model.response

data class OrderListData(
    var response: OrderData = OrderData()
){
    override fun toString(): String {
        return response.status
    }
}
