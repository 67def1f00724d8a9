/*
 * Holds neighborhood, city and state matches with a parent geonode, an error code and a user
 * message.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.domain.model.NeighborhoodCityStateData
import com.google.gson.annotations.SerializedName

data class FindNeighborhoodCityStateWSResponse (
    @SerializedName("ColoniaCiudadEstado")
    var neighborhoodCityStateData: List<NeighborhoodCityStateData> = ArrayList(),

    @SerializedName("parent_geonode")
    var parentGeonode: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
