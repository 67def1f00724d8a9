/*
 * Gson maps each JSON key named in a SerializedName onto its property; the two totals default to
 * "0", the other strings to empty, and the term list to an empty list.
 */
package com.veldedex.coppelapp.onClickPurchase.model

import com.veldedex.coppelapp.checkout.model.credit.Plazos
import com.google.gson.annotations.SerializedName

data class InitialPayment(
    @SerializedName("iAbono")
    var payment: String = "",
    @SerializedName("iPlazoQuincenal")
    var fortnightlyTerm: String = "",
    @SerializedName("iTotalCredito")
    var totalToCredit: String = "0",
    @SerializedName("iPagoInicialPropuesto")
    var proposedDownPayment: String = "0",
    @SerializedName("plazos")
    var availableTerms: ArrayList<Plazos> = arrayListOf()
) {
    /**
     * String conversion yields only the payment value.
     */
    override fun toString(): String {
        return payment
    }
}
