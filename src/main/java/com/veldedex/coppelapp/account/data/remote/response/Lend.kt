/*
 * Holds one account entry decoded by Gson from the same JSON keys and property names as Furniture,
 * but every property is read-only and it has no expanded flag.
 */
package com.veldedex.coppelapp.account.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Because all parameters have defaults, Kotlin adds a no-argument constructor, so a key missing
 * from the JSON leaves its property at 0.0 or an empty string. As a data class, its equality
 * compares all sixteen properties.
 */
data class Lend(

    @SerializedName("abonobase")
    val basePayment: Double = 0.0,

    @SerializedName("abonosdelmes")
    val monthPayments: Double = 0.0,

    @SerializedName("compras")
    val purchases: Double = 0.0,

    @SerializedName("descripcion")
    val description: String = "",

    @SerializedName("fechacompra")
    val purchaseDate: String = "",

    @SerializedName("fechacorte")
    val deadlineDate: String = "",

    @SerializedName("fechaultimomovimiento")
    val lastMovementDate: String = "",

    @SerializedName("interesadicional")
    val additionalTaxes: Double = 0.0,

    @SerializedName("minimo")
    val minimum: Double = 0.0,

    @SerializedName("nummescompra")
    val monthPurchaseNumber: Double = 0.0,

    @SerializedName("nummesultimo")
    val lastMonthNumber: Double = 0.0,

    @SerializedName("saldacon")
    val payWith: Double = 0.0,

    @SerializedName("saldo")
    val balance: Double = 0.0,

    @SerializedName("saldomesanterior")
    val lastMonthBalance: Double = 0.0,

    @SerializedName("tipocuenta")
    val accountType: Double = 0.0,

    @SerializedName("vencido")
    val expired: Double = 0.0

)
