/*
 * Request for cities; Gson writes country, state and parent location under the annotated names,
 * and env under its own.
 */
package com.veldedex.coppelapp.address.data.remote.request

import com.google.gson.annotations.SerializedName

data class FindCities(
    @SerializedName("pais")
    var country: String = "",
    @SerializedName("estado")
    var state: String = "",
    @SerializedName("parentGeonode")
    var parentLocation: String = "",
    var env: String = ""
) {
    /**
     * Returns only the country, so logged output omits the state and parent location.
     */
    override fun toString(): String {
        return country
    }
}
