/*
 * Holds account totals parsed by Gson from a response, with each JSON key mapped to a Kotlin
 * property by @SerializedName.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson can build
 * the object and a key missing from the JSON leaves that field at 0.0.
 */
@Keep
data class TotalsClientData(
    @SerializedName("abonobase") val basePayment: Double = 0.0,
    @SerializedName("abonosdelmes") val monthPayments: Double = 0.0,
    @SerializedName("compras") val purchases: Double = 0.0,
    @SerializedName("interesadicional") val additionalTaxes: Double = 0.0,
    @SerializedName("minimo") val minimum: Double = 0.0,
    @SerializedName("saldacon") val payWith: Double = 0.0,
    @SerializedName("saldo") val balance: Double = 0.0,
    @SerializedName("saldomesanterior") val lastMonthPayment: Double = 0.0,
    @SerializedName("vencido") val expired: Double = 0.0
)
