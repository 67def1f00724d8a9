/*
 * Order is a Gson-mapped record for one entry of the order list. Each @SerializedName key binds to
 * the Kotlin property beside it, and every field is a non-null String.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class Order (
    @SerializedName("fecha") var date: String = "",
    @SerializedName("imagen") var image: String = "",
    @SerializedName("mas_articulos") var moreProducts: String = "",
    @SerializedName("nombre") var productName: String = "",
    @SerializedName("orderId") var orderId: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("statusId") var statusId: String = "",
    @SerializedName("total") var total: String = "",
    @SerializedName("errorCode") var errorCode: String = "",
    @SerializedName("userMessage") var userMessage: String = ""
) {
    /**
     * Overrides the data-class default so the string form is only orderId.
     */
    override fun toString(): String {
        return this.orderId
    }
}
