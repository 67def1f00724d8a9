/*
 * Login body serialized with Gson, where SerializedName maps deviceId, source, action and
 * component to other JSON keys and every property has a default.
 */
package com.veldedex.coppelapp.session.data.remote.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    var email: String = "",
    var password: String = "",
    @SerializedName("id_dispositivo")
    var deviceId: String = "",
    var app: String = "",
    var env: String = "",
    var platform: String = "android",
    var versionApp: String = "7.7.1",
    var type: String = "",
    var token: String? = null,
    @SerializedName("origen")
    var source: String? = null,
    @SerializedName("accion")
    var action: String = "",

    @SerializedName("componente")
    var component: String = ""
) {
    /**
     * Printing this object shows only the email, not the password or token.
     */
    override fun toString(): String = email
}
