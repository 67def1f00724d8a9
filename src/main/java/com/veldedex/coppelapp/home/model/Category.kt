/*
 * Describes a catalog category as a Gson-mapped data class; every property has a default, so
 * absent JSON keys leave empty strings, empty lists or default objects.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.workshops.model.Motorcycle
import com.google.gson.annotations.SerializedName

data class Category (
        var attribute: ArrayList<CategoryAttribute> = arrayListOf(),
        var name: String = "",
        var partNumber: String = "",
        var pathImages: ArrayList<String> = arrayListOf(),
        var price: ArrayList<CategoryPrice> = arrayListOf(),
        @SerializedName("price_veldedex")var priceVeldedex: String = "",
        var uniqueID: String = "",
        @SerializedName("cImagen")var image : String = "",
        var thumbnail: String = "",
        var banner: String = "",
        var ribbon: Ribbons = Ribbons("", "", ""),
        @SerializedName("motos") var motorcycles: Motorcycle = Motorcycle(),
        var searchTerm : String = "",
        @SerializedName("hasNewLanding") var hasNewLanding : Boolean = false
) {
    /**
     * Printing gives only the name.
     */
    override fun toString(): String {
        return name
    }
}
