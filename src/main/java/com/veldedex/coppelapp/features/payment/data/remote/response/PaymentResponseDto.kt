/*
 * Models a payment reply for Gson: a meta block plus a data object whose response field holds the
 * payment details, including the accounts list, folio, status, client data and minimum payment.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PaymentResponseDto(
    var meta: Meta = Meta(),
    var data: ResponsePaymentDto
) {
    data class ResponsePaymentDto(
        val response: PaymentDto
    )

    data class PaymentDto(
        @SerializedName("cuentas" )
        var payments: ArrayList<Payment> = arrayListOf(),
        @SerializedName("folioAbono" )
        var paymentId: String = "",
        @SerializedName("estado" )
        var state: Int = 0,
        @SerializedName("mensaje" )
        var message: String = "",
        @SerializedName("nombreCliente" )
        var nameClient: String = "",
        @SerializedName("numeroCliente" )
        var numberClient: Int = 0,
        @SerializedName("pagoMinimoConvenio" )
        var paymentMinimum: String = "",
        @SerializedName("puntualidad" )
        var puntuality: String = "",
        var token : String = "",
        var errorCode : Int = 0,
        var userMessage : String = "",
    ) {
        /**
         * Replaces the generated data-class text with only the client name, so string conversion
         * shows no other field, the token included.
         */
        override fun toString(): String {
            return nameClient
        }
    }


}
