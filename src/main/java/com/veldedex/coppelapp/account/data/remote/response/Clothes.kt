/*
 * Maps an account-statement JSON object onto typed Kotlin properties, with SerializedName linking
 * each Spanish JSON key to its English property name.
 */
package com.veldedex.coppelapp.account.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * zeros and empty strings for any key missing from the JSON. Dates stay as raw strings, and the
 * month numbers and account type are read as Double.
 */
data class Clothes(
    @SerializedName("abonobase")
    val basePayment: Double = 0.0,
    @SerializedName("abonosdelmes")
    val monthPayments: Double = 0.0,
    @SerializedName("compras")
    val purchases: Double = 0.0,
    @SerializedName("interesadicional")
    val additionalTaxes: Double = 0.0,
    @SerializedName("minimo")
    val minimum: Double = 0.0,
    @SerializedName("saldacon")
    val payWith: Double = 0.0,
    @SerializedName("saldo")
    val balance: Double = 0.0,
    @SerializedName("saldomesanterior")
    val lastMonthPayment: Double = 0.0,
    @SerializedName("vencido")
    val expired: Double = 0.0,
    @SerializedName("descripcion")
    val description: String = "",
    @SerializedName("fechacompra")
    val purchaseDate: String = "",
    @SerializedName("fechacorte")
    val deadlineDate: String = "",
    @SerializedName("fechaultimomovimiento")
    val lastMovementDate: String = "",
    @SerializedName("nummescompra")
    val monthPurchaseNumber: Double = 0.0,
    @SerializedName("nummesultimo")
    val lastMonthNumber: Double = 0.0,
    @SerializedName("tipocuenta")
    val accountType: Double = 0.0
)
