/*
 * Holds a list of City entries together with an error code and a user message.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.domain.model.City
import com.google.gson.annotations.SerializedName

data class CityResponse(
    @SerializedName("Ciudad") var cities: List<City> = ArrayList(),
    var errorCode: String = "",
    var userMessage: String = "",
)
