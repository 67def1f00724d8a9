/*
 * Gson request body: coordinates and city map to Spanish JSON keys, categoryId keeps its Kotlin
 * name, and each field defaults to 0.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.request

import com.google.gson.annotations.SerializedName

data class AffiliateRequest(
    @SerializedName("latitud") var latitude: Int? = 0,
    @SerializedName("longitud") var longitude: Int? = 0,
    var categoryId: Int? = 0,
    @SerializedName("city_id") var cityId: Int? = 0
)
