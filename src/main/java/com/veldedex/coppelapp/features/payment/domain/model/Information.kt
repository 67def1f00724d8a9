/*
 * Gson reads the JSON keys folioAbono and numeroCliente into these two fields.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.google.gson.annotations.SerializedName

data class Information(
    @SerializedName("folioAbono")
    var numberPayment: String = "",
    @SerializedName("numeroCliente")
    var numberClient: Long = 0
){
    /**
     * Returns only numberPayment and leaves out numberClient.
     */
    override fun toString(): String {
        return this.numberPayment
    }
}
