/*
 * Request keyed by country and zip code; Gson serializes both under the annotated names, env
 * unchanged.
 */
package com.veldedex.coppelapp.address.data.remote.request

import com.google.gson.annotations.SerializedName

data class FindNeighborhoodCityState(
    @SerializedName("pais")
    var country: String = "",
    @SerializedName("codigoPostal")
    var zipCode: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return country
    }
}
