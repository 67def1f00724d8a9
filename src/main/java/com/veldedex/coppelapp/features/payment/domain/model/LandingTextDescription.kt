/*
 * One titled text block of the guest landing, which Gson reads from the JSON keys descripcion and
 * titulo.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.google.gson.annotations.SerializedName

data class LandingTextDescription(
    @SerializedName("descripcion")
    var description: String = "",
    @SerializedName("titulo")
    var title: String = ""
){
    /**
     * Prints both fields, so the landing's toString shows each block in full.
     */
    override fun toString(): String {
        return "LandingTextDescription(description=$description, title=$title)"
    }
}
