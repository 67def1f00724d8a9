/*
 * Request body with env and a country id sent as "paisId".
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class StatesRequest(
    var env: String = "",
    @SerializedName("paisId") var countryId: String = ""
)
