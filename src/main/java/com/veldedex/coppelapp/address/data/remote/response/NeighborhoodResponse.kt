/*
 * Neighborhood reply body carrying the list of neighborhoods along with error code and user
 * message strings.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.domain.model.HoodData
import com.google.gson.annotations.SerializedName

data class NeighborhoodResponse (
    @SerializedName("Colonia")
    var neighborhoods: List<HoodData> = arrayListOf(),
    var errorCode: String = "",
    var userMessage: String = ""
)
