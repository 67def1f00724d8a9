/*
 * City entry used for delivery-city selection; two properties are read from and written to
 * differently named JSON keys.
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class CitiesDetail(
    var cityId: String = "",
    var cityName: String = "",
    var stateId: String = "",
    var storeId: String = "",
    @SerializedName("geonodeId")
    var locationId: String = "",
    @SerializedName("regionTelcel")
    var carrierLocation: String = ""
) {
    /**
     * Code that shows this object through toString displays just the city name.
     */
    override fun toString(): String {
        return cityName
    }
}
