/*
 * Holds a list of catalog entries with record-set counts and carousel details, mostly strings with
 * empty defaults.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusquedaCategoria.Response.SpellValidation
import com.google.gson.annotations.SerializedName

/**
 * Gson fills spellValidation from the responseSpellCheck key, and the other fields from keys
 * matching their own names.
 */
data class ProductEntry(
    var catalogEntryView: ArrayList<CatalogEntry> = arrayListOf(),

    var recordSetTotal: String = "",
    var recordSetCount: String = "",
    var recordSetComplete: String = "",
    var recordSetStartNumber: String = "",
    var carouselName: String = "",
    var formatType: String = "",
    var verMas: String = "",

    @SerializedName("responseSpellCheck")
    var spellValidation: SpellValidation = SpellValidation(),
    var spellcheck: ArrayList<String> = arrayListOf(),

    var carouselSpot: String = "",
    var similarProducts : String = ""
) {

    /**
     * Returns carouselName alone, so an entry without a carousel name prints as empty.
     */
    override fun toString(): String {
        return carouselName
    }

}
