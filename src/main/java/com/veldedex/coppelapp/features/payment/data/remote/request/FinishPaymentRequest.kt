/*
 * Gson request body carrying a payment method, amount, folio, card and list of payment details
 * under the JSON keys set by SerializedName.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request

import com.veldedex.coppelapp.features.payment.domain.model.Card
import com.veldedex.coppelapp.features.payment.domain.model.Detail
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FinishPaymentRequest(
    @SerializedName("metodo_pago")
    var paymentMethod: Int = 2,
    @SerializedName("monto")
    var amount : Long = 0,
    @SerializedName("folioAbono")
    var numberPayment: String = "",
    @SerializedName("tarjeta")
    var card: Card = Card(),
    @SerializedName("abonos")
    var payments: ArrayList<Detail> = arrayListOf(),
    var numberClient : String = "",
    var playerId : String = ""
) {
    /**
     * Returns only numberPayment, replacing the data class default that lists every property.
     */
    override fun toString(): String {
        return "$numberPayment"
    }

}
