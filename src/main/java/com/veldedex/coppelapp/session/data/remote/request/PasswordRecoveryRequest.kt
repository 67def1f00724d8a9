/*
 * Password-recovery body for Gson, where source serializes as origen and both source and token may
 * be null.
 */
package com.veldedex.coppelapp.session.data.remote.request

import com.google.gson.annotations.SerializedName

data class PasswordRecoveryRequest(
    var email: String = "",
    @SerializedName("origen")
    var source: String? = null,
    var token: String? = null,
    var env: String = ""
) {
    override fun toString(): String = email
}
