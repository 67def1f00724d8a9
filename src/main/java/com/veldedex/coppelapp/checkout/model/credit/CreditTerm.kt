/*
 * Wraps the JSON "Plazo" array as a list of Plazos, empty by default.
 */
package com.veldedex.coppelapp.checkout.model.credit

import com.google.gson.annotations.SerializedName

data class CreditTerm(
    @SerializedName("Plazo")
    var term: ArrayList<Plazos> = ArrayList()
)
