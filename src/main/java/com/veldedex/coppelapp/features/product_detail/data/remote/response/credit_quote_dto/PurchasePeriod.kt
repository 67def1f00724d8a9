package com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto

import com.google.gson.annotations.SerializedName

/**
 *
 * @property biweeklyPayment Plazos quincenales
 * @property remainingCredit  Credito restante para el cliente
 */
data class PurchasePeriod(
    @SerializedName("iPlazoSeleccionado")
    val selectedTerm: String = "",
    @SerializedName("iDineroElectronicoUtilizado")
    val usedElectronicMoney: String = "",
    @SerializedName("iAbono")
    val payment: String = "",
    @SerializedName("sNombre")
    val name: String = "",
    @SerializedName("tieneSaldoVencido")
    val hasAnOverdueBalance: String = "",
    @SerializedName("iPlazoQuincenal")
    val biweeklyPayment: ArrayList<String> = arrayListOf(),
    @SerializedName("idPlazo")
    val term: String = "",
    @SerializedName("iRestanteCredito")
    val remainingCredit: String = "",
    @SerializedName("isClientz")
    val isClientZ: String = "",
    @SerializedName("saldoDEalafecha")
    val balanceToDate: String = "",
    @SerializedName("dFechaAbonoMuebles")
    val furniturePaymentDate: String = "",
    @SerializedName("iPagoInicialPropuesto")
    val proposedDownPayment: String = "",
    @SerializedName("iPlazoMensual")
    val monthlyPayment: List<String> = arrayListOf()
)
