/*
 * Request for neighborhoods by country, state, city and zip code, serialized by Gson under the
 * annotated names.
 */
package com.veldedex.coppelapp.address.data.remote.request

import com.google.gson.annotations.SerializedName

data class Neighborhood(
    @SerializedName("pais")
    var country: String = "",
    @SerializedName("estado")
    var state: String = "",
    @SerializedName("ciudad")
    var city: String = "",
    @SerializedName("codigoPostal")
    var zipCode: String = "0",
    var env: String = ""
) {
    override fun toString(): String {
        return country
    }
}
