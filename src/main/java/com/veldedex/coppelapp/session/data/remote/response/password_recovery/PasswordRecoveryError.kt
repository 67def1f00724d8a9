/*
 * One error entry of a password recovery reply, read by Gson; each field stays an empty string
 * when its JSON key is missing.
 */
package com.veldedex.coppelapp.session.data.remote.response.password_recovery

import com.google.gson.annotations.SerializedName

data class PasswordRecoveryError(
    @SerializedName("errorCode")
    var errorCode: String = "",
    @SerializedName("errorKey")
    var errorKey: String = "",
    @SerializedName("errorMessage")
    var errorMessage: String = ""
)
