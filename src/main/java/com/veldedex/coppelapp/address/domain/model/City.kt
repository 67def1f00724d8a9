/*
 * Holds a city that Gson fills from the annotated JSON keys.
 */
package com.veldedex.coppelapp.address.domain.model

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("nom_ciudad")
    var cityName: String = "",

    @SerializedName("num_ciudad")
    var cityId: String = ""
){
    /**
     * Returns only the name, so wherever the object is shown as text, the city name appears.
     */
    override fun toString(): String {
        return cityName
    }
}
