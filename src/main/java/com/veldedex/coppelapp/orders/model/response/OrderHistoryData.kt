/*
 * Holds one order's status and history, read from the JSON keys estatus and pedido.
 */
package com.veldedex.coppelapp.orders.model.response

import com.veldedex.coppelapp.orders.model.OrderHistory
import com.google.gson.annotations.SerializedName

data class OrderHistoryData(
    @SerializedName("estatus") var status: String = "",
    @SerializedName("pedido") var order: OrderHistory = OrderHistory()
){
    /**
     * Prints the nested orderId instead of status, unlike the other wrappers.
     */
    override fun toString(): String {
        return "${order.orderId}"
    }
}
