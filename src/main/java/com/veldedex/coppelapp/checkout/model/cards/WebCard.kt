/*
 * Maps a card's JSON keys onto readable Kotlin properties through Gson's SerializedName; unset
 * fields stay empty or false.
 */
package com.veldedex.coppelapp.checkout.model.cards

import com.google.gson.annotations.SerializedName

data class WebCard(
    @SerializedName("cybstoken")
    var token: String = "",
    @SerializedName("guardar")
    var save: Boolean = false,
    @SerializedName("bin")
    var firstSix: String = "",
    @SerializedName("lastfour")
    var lastFour: String = "",
    @SerializedName("cc_cvc")
    var cvv: String = "",
    @SerializedName("cc_brand")
    var brand: String = "",
    @SerializedName("exp_month")
    var month: String = "",
    @SerializedName("exp_year")
    var year: String = ""
) {
    /**
     * Printing a WebCard yields only the token and leaves the other card fields out.
     */
    override fun toString(): String {
        return token
    }
}
