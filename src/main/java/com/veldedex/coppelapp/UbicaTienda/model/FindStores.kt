/*
 * Gson-mapped payload where the stores list comes from the "resultado" key and the other fields
 * map by their own names.
 */
package com.veldedex.coppelapp.UbicaTienda.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FindStores(
    @SerializedName("resultado")
    var stores: ArrayList<StoresData> = ArrayList(),
    var errorCode: String = "",
    var userMessage: String = ""
)
