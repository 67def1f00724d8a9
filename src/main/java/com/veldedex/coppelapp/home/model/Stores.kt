/*
 * Holds one store-location result: city, state, coordinates, store ids, user IP, cookie and error
 * fields. Every property defaults to an empty string or zero.
 */
package com.veldedex.coppelapp.home.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills locationId from the JSON key geonodeId and carrierLocation from regionTelcel. Other
 * properties use their own names as keys.
 */
data class Stores (
    var cityId: String = "",
    var cityName: String = "",
    var cookie: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var stateId: String = "",
    var stateName: String = "",
    var storeId: String = "",
    var userIp: String = "",
    var site2store: String = "",
    @SerializedName("geonodeId")
    var locationId: String = "",
    @SerializedName("regionTelcel")
    var carrierLocation: String = "",
    var errorCode: Int = 0,
    var userMessage: String = "",
    var mensaje: String = "",
) {
    /**
     * The text form is only the city id, not every field.
     */
    override fun toString(): String = cityId ?: ""
}
