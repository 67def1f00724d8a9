/*
 * Wraps the order-detail payload under response; toString shows its nested status.
 */
package com.veldedex.coppelapp.orders.model.response

data class OrderDetailData(
    var response: OrderHistoryData = OrderHistoryData()
){
    override fun toString(): String {
        return response.status
    }
}
