package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

/**
 * Sent as "cityVeldedex" and "geonodeId"; env keeps its property name.
 */
data class StoresRequest(
    @SerializedName("cityVeldedex")
    var city:   String = "",
    @SerializedName("geonodeId")
    var geoNodeId:   String = "",
    var env:    String = ""
)
