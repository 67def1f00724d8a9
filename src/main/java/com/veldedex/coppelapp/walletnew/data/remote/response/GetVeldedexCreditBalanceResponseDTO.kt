/*
 * Gson data classes that mirror a nested JSON reply, data.response.data, where the innermost
 * object holds the credit balance figures and Meta sits beside the outer data.
 */
package com.veldedex.coppelapp.walletnew.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * Gson matches these fields by property name, so renaming data, meta or response breaks parsing
 * unless a SerializedName is added.
 */
data class GetVeldedexCreditBalanceResponseDTO(
    val data: ResponseDTO,
    val meta: Meta
) {

    data class ResponseDTO(
        val response: DataDTO
    )

    data class DataDTO(
        val data: GetVeldedexCreditBalanceDTO
    )

    /**
     * Every amount arrives as a String exactly as sent, so callers must parse it before any
     * arithmetic. A key missing from the JSON can still leave a non-null property null, because
     * Gson skips Kotlin's null checks.
     */
    data class GetVeldedexCreditBalanceDTO(
        @SerializedName("clientecandidato") val candidateCustomer: String,
        @SerializedName("imp_abonobase") val basePayment: String,
        @SerializedName("imp_bonificacion") val bonus: String,
        @SerializedName("imp_interesadicional") val aditionalInterest: String,
        @SerializedName("imp_intprimermes") val firstMonthInterest: String,
        @SerializedName("imp_intrimermesrest") val firstMonthInterestRest: String,
        @SerializedName("imp_minimo") val minimum: String,
        @SerializedName("imp_saldacon") val payOffAmount: String,
        @SerializedName("imp_saldaconcorte") val payOffAmountCutOff: String,
        @SerializedName("imp_saldo") val balance: String,
        @SerializedName("imp_saldoteorico") val theoricalBalance: String,
        @SerializedName("imp_vencido") val overdue: String,
        @SerializedName("num_tipodecuenta") val accountType: String,
        @SerializedName("saldocliente") val customerBalance: String
    )
}
