/*
 * Holds one offer detail row that Gson fills from JSON, mapping each serialized key onto a mutable
 * string property; every value, amounts included, stays text.
 */
package com.veldedex.coppelapp.checkout.model.employee

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin emits a no-arg constructor and keys
 * missing from the JSON stay empty.
 */
data class ProductOfferDetail(
    @SerializedName("iCargoCuentaCorriente")
    var accountCharge: String = "",
    @SerializedName("iEmpleado")
    var collaborator: String = "",
    @SerializedName("iMargenCompra")
    var marginAmount: String = "",
    @SerializedName("iMargenCredito")
    var creditAmount: String = "",
    @SerializedName("iPagoMuebles")
    var furnitureAmount: String = "",
    @SerializedName("iPagoRequerido")
    var paymentRequired: String = "",
    @SerializedName("iPagoRopa")
    var clothesAmount: String = "",
    @SerializedName("iPuedeComprar")
    var buyAvailable: String = "",
    @SerializedName("iTotalContado")
    var totalCash: String = "",
    @SerializedName("iTotalDescuento")
    var totalDiscount: String = "",
    @SerializedName("iTotalVenta")
    var total: String = "",
    @SerializedName("sNombre")
    var name: String = ""
) {
    /**
     * Prints only the collaborator value, leaving out every other field.
     */
    override fun toString(): String {
        return collaborator
    }
}
