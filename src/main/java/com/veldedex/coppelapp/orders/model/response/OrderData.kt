/*
 * Holds the order-list payload mapped by Gson, where the JSON keys estatus and pedidos fill status
 * and order, and each field starts empty.
 */
package com.veldedex.coppelapp.orders.model.response

import com.veldedex.coppelapp.orders.model.Order
import com.google.gson.annotations.SerializedName

data class OrderData(
    @SerializedName("userMessage") var userMessage: String = "",
    @SerializedName("errorCode") var errorCode: String = "",
    @SerializedName("estatus") var status: String = "",
    @SerializedName("pedidos") var order: ArrayList<Order> = ArrayList()
){
    /**
     * Only status is printed, so logging hides userMessage, errorCode and the orders.
     */
    override fun toString(): String {
        return status
    }
}
