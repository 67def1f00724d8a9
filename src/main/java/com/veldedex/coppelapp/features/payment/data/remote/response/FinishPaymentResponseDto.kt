/*
 * Models a finish-payment response read with Gson: the outer object holds meta and data, data
 * holds response, and response holds the result fields, whose Spanish JSON keys map to English
 * properties.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response

import com.veldedex.coppelapp.features.payment.domain.model.Information
import com.veldedex.coppelapp.features.payment.domain.model.PendingAccounts
import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class FinishPaymentResponseDto(
    var meta: Meta = Meta(),
    var data: ResponseFinishPaymentDto
) {
    /**
     * Every field has a Kotlin default, so the class also gets a no-argument constructor.
     */
    data class FinishPaymentDto(
        @SerializedName("estado")
        var state: Int = 0,
        var token: Long = 0,
        @SerializedName("mensaje")
        var message: String = "",
        var id: String = "",
        var errorCode: Int = 0,
        var userMessage: String = "",
        @SerializedName("fecha")
        var date: String = "",
        @SerializedName("solicitarPuntuacion")
        var requestScore: Boolean = false,
        @SerializedName("modulosPendientes")
        var pendingAccounts: ArrayList<PendingAccounts> = arrayListOf(),
        @SerializedName("dataDineroElectronico")
        var dataElectronicMoney: ArrayList<Information> = arrayListOf(),
    ) {
        /**
         * Returns only message, so logging or string templates show the server text instead of the
         * full field dump.
         */
        override fun toString(): String {
            return message
        }
    }
    /**
     * Matches a JSON object whose one key, response, holds the result.
     */
    data class ResponseFinishPaymentDto(
        val response: FinishPaymentDto
    )
}
