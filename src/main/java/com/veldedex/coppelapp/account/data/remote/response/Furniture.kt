/*
 * Holds one account entry that Gson parses from a JSON object, mapping its Spanish keys onto
 * English-named properties. Numeric fields, including month numbers and the account type, are read
 * as Double.
 */
package com.veldedex.coppelapp.account.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key missing from
 * the JSON keeps its default of 0.0, an empty string or true. isExpanded has no key annotation, so
 * Gson matches it by its own name. Only description, purchaseDate, minimum, balance and isExpanded
 * are var and can change after parsing.
 */
data class Furniture(

    @SerializedName("abonobase")
    val basePayment: Double = 0.0,

    @SerializedName("abonosdelmes")
    val monthPayments: Double = 0.0,

    @SerializedName("compras")
    val purchases: Double = 0.0,

    @SerializedName("descripcion")
    var description: String = "",

    @SerializedName("fechacompra")
    var purchaseDate: String = "",

    @SerializedName("fechacorte")
    val deadlineDate: String = "",

    @SerializedName("fechaultimomovimiento")
    val lastMovementDate: String = "",

    @SerializedName("interesadicional")
    val additionalTaxes: Double = 0.0,

    @SerializedName("minimo")
    var minimum: Double = 0.0,

    @SerializedName("nummescompra")
    val monthPurchaseNumber: Double = 0.0,

    @SerializedName("nummesultimo")
    val lastMonthNumber: Double = 0.0,

    @SerializedName("saldacon")
    val payWith: Double = 0.0,

    @SerializedName("saldo")
    var balance: Double = 0.0,

    @SerializedName("saldomesanterior")
    val lastMonthBalance: Double = 0.0,

    @SerializedName("tipocuenta")
    val accountType: Double = 0.0,

    @SerializedName("vencido")
    val expired: Double = 0.0,

    var isExpanded: Boolean = true

)
