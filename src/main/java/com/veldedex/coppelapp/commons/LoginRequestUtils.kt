/*
 * Fills a new LoginRequest from three Helpers preference reads, one of them through
 * getSecurePrefe, and sets fixed app and type strings.
 */
package com.veldedex.coppelapp.commons

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest

fun getLoginRequest() = LoginRequest().apply {
    email = Helpers.getPrefe("emailCliente", "")
    password = Helpers.getSecurePrefe("userPassword", "")
    deviceId = Helpers.getPrefe("pushUserId", "")
    app = "appcoppel"
    type = "login"
}
