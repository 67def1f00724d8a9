/*
 * Holds an email, device, name, city and env for a request body; deviceId, name, deviceName and
 * city are serialized under the Spanish keys given by SerializedName.
 */
package com.veldedex.coppelapp.session.data.remote.request

import com.google.gson.annotations.SerializedName

data class WarningMailRequest(

    var email : String = "",
    @SerializedName("id_dispositivo")
    var deviceId : String = "",

    @SerializedName("nombre")
    var name : String = "",

    @SerializedName("nombre_dispositivo")
    var deviceName : String = "",

    @SerializedName("ciudad")
    var city : String = "",

    var env : String = "",

)
