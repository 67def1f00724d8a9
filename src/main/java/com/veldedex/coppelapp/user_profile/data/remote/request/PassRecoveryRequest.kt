/*
 * Holds the fields for a password reset, and Gson writes the two renamed properties under the
 * "token" and "password" keys.
 */
package com.veldedex.coppelapp.user_profile.data.remote.request

import com.google.gson.annotations.SerializedName

data class PassRecoveryRequest(
    var email : String = "",
    @SerializedName("token")
    var temporalPassword : String = "",
    @SerializedName("password")
    var newPassword : String = "",
    var validatePassword : String = ""
)
