/*
 * Gson target for the dictionary payload: the @SerializedName annotations bind the listed JSON
 * keys to these properties, while debuf, errorCode and userMessage bind by their own names.
 */
package com.veldedex.coppelapp.splash.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DictionaryDataResponse(
    var debuf: String = "",
    @SerializedName("longitud_max") var maxLength: String = "",
    @SerializedName("nom_ciudad") var cityName: String = "",
    @SerializedName("nom_estado") var stateName: String = "",
    @SerializedName("num_ciudad") var cityNumber: String = "",
    @SerializedName("num_estado") var stateNumber: String = "",
    @SerializedName("pantallas") var screens: List<Screen> = ArrayList(),
    @SerializedName("storeid_default") var storeId: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
