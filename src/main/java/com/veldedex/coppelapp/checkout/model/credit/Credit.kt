/*
 * Holds one credit record that Gson builds from JSON, with @SerializedName linking each Kotlin
 * property to its JSON key. Every parameter has a default, so Kotlin emits a no-argument
 * constructor, and keys missing from the JSON keep empty strings, zeros or an empty CreditTerm.
 */
package com.veldedex.coppelapp.checkout.model.credit

import com.google.gson.annotations.SerializedName

/**
 * Amounts and dates are strings except maxPayment, minPayment and veldedexPlus, which are Int. The
 * properties veldedexPlus, codeMarketplace, messageMarketplace and message have no annotation, so
 * Gson matches them by their own names.
 */
data class Credit(
    @SerializedName("adeudo")
    var creditDebt: String = "",
    @SerializedName("clientZ")
    var zClient: String = "",
    @SerializedName("dFechaAbonoMuebles")
    var furnitureDate: String = "",
    @SerializedName("dFechaAbonoRopa")
    var clothesDate: String = "",
    @SerializedName("iAbonoMuebles")
    var furniturePayment: String = "",
    @SerializedName("iAbonoRopa")
    var clothesPayment: String = "",
    @SerializedName("iDineroElectronicoUtilizado")
    var electronicMoneyUsed: String = "",
    @SerializedName("iNuevoAbonoRopa")
    var clothesNewPayment: String = "",
    @SerializedName("iPagoInicialPropuesto")
    var newInitialPayment: String = "",
    @SerializedName("iPlazoSeleccionado")
    var termSelected: String = "",
    @SerializedName("iRestanteCredito")
    var totalCredit: String = "",
    @SerializedName("lPlazos")
    var termList: CreditTerm = CreditTerm(),
    @SerializedName("sApMaterno")
    var momLastName: String = "",
    @SerializedName("sApPaterno")
    var dadLastName: String = "",
    @SerializedName("sNombre")
    var name: String = "",
    @SerializedName("saldoDEalafecha")
    var balanceToDate: String = "",
    var veldedexPlus: Int = 0,
    var codeMarketplace: String = "",
    @SerializedName("cantidadMaximaPagar")
    var maxPayment: Int = 0,
    @SerializedName("cantidadMinimaPagar")
    var minPayment: Int = 0,
    @SerializedName("cantidadTotalContadoOrdenMarketPlace")
    var marketplaceTotal: String = "",
    @SerializedName("iAbonoQuincenalVeldedexPay")
    var veldedexPayPayment: String = "",
    @SerializedName("dFechaAbonoVeldedexPay")
    var veldedexPayDate: String = "",
    var messageMarketplace: String = "",
    var message: String = ""
) {
    // Replaces the data class toString, so lists and logs show only name instead of every field.
    override fun toString(): String {
        return name
    }
}
