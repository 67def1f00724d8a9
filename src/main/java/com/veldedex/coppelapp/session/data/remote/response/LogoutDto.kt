/*
 * Logout reply body: Gson reads the JSON key mensaje into message, and the other fields by their
 * names.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.google.gson.annotations.SerializedName

data class LogoutDto(
    @SerializedName("mensaje")
    var message: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
