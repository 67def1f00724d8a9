/*
 * Request body for the workshop search; Gson writes pointGps, state and city under their
 * serialized keys, and brand under its own name.
 */
package com.veldedex.coppelapp.workshops.model.request

import com.google.gson.annotations.SerializedName

data class SearchWorkshopsRequest(
    @SerializedName("punto_gps") var pointGps: ArrayList<Double> = ArrayList(),
    var brand: Int = 0,
    @SerializedName("estado") var state: String = "",
    @SerializedName("ciudad") var city: String = ""
)
