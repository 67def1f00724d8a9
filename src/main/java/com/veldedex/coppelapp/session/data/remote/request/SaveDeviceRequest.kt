/*
 * Device-registration body serialized by Gson, where every field except env is renamed to its JSON
 * key and source is an Int that defaults to 0.
 */
package com.veldedex.coppelapp.session.data.remote.request

import com.google.gson.annotations.SerializedName

data class SaveDeviceRequest(
    @SerializedName("id_dispositivo")
    var deviceId: String = "",
    @SerializedName("origen")
    var source: Int = 0,
    @SerializedName("logon_id")
    var loginId: String = "",
    @SerializedName("nombre_dispositivo")
    var deviceName: String = "",
    @SerializedName("ciudad")
    var city: String = "",
    var env: String = ""
)
