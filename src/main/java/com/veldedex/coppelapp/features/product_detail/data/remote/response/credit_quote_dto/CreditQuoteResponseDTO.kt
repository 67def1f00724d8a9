/*
 * Models the credit quote reply as a nested envelope, meta plus data.response, with Gson mapping
 * the Spanish JSON keys onto English property names.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * meta defaults to an empty Meta() when built in Kotlin, but data has no default and must be
 * given.
 */
data class CreditQuoteResponseDTO(
    var meta: Meta = Meta(),
    var data: ResponseDTO
) {
    /**
     * Holds the quote under the JSON key response.
     */
    data class ResponseDTO(
        val response: CreditQuoteDTO
    )

    /**
     * Amounts, the selected term and the overdue flag all arrive as Strings that default to empty,
     * so callers must parse them.
     */
    data class CreditQuoteDTO(
        @SerializedName("iPlazoSeleccionado")
        val selectedTerm: String = "",
        @SerializedName("iDineroElectronicoUtilizado")
        val usedElectronicMoney: String = "",
        @SerializedName("iPlazos")
        val termList: List<PurchasePeriod> = arrayListOf(),
        @SerializedName("iRestanteCredito")
        val remainingCredit: String = "",
        @SerializedName("iAbono")
        val payment: String = "",
        @SerializedName("sNombre")
        val name: String = "",
        @SerializedName("saldoDEalafecha")
        val balanceToDate: String = "",
        @SerializedName("dFechaAbonoMuebles")
        val furniturePaymentDate: String = "",
        @SerializedName("tieneSaldoVencido")
        var hasAnOverdueBalance: String = "",
        @SerializedName("iPagoInicialPropuesto")
        val proposedDownPayment: String = "",
        @SerializedName("cantidad")
        var debtAmount: String = "",
        @SerializedName("errorCode")
        val errorCode: String = "",
        @SerializedName("userMessage")
        val userMessage: String = "",
    )
}
