/*
 * Holds one neighborhood that Gson fills from the annotated JSON keys, tied to a city id and a zip
 * code; toString returns only neighborhoodName.
 */
package com.veldedex.coppelapp.address.domain.model

import com.google.gson.annotations.SerializedName

data class HoodData(
    @SerializedName("nom_colonia")
    var neighborhoodName: String = "",

    @SerializedName("nom_coloniacoppel")
    var veldedexNeighborhood: String = "",

    @SerializedName("num_colonia")
    var neighborhoodId: String = "",

    @SerializedName("num_ciudad")
    var cityId: String = "",

    @SerializedName("num_codigopostal")
    var zipCode: String = ""
){
    override fun toString(): String {
        return neighborhoodName
    }
}
