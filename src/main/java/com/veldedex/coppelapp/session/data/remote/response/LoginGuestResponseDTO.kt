/*
 * Models a guest-login reply as data.response plus meta, with a default for every field so each
 * class can be built with no arguments. An extension maps the inner record to the domain
 * LoginGuest.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.session.domain.model.LoginGuest

data class LoginGuestResponseDTO(

    var data: ResponseDTO = ResponseDTO(),

    var meta: Meta = Meta()

) {

    data class ResponseDTO(

        var response: LoginGuestDTO = LoginGuestDTO()
    )

    /**
     * Inner payload of tokens plus client, device and card details, defaulting to empty strings, 0
     * and false.
     */
    data class LoginGuestDTO(

        var wcToken: String = "",

        var wcTrustedToken: String = "",

        var app: String = "",

        var clientId: Int = 0,

        var email: String = "",

        var deviceId: String = "",

        var name: String = "",

        var personalizationId: String = "",

        var status: Boolean = false,

        var card: String = "",

        var clientType: Int = 0,

        var token: String = "",

        var userId: String = "", // Identificador del usuario que ingreso como invitado en formato texto

        var errorCode: String = "",

        var userMessage: String = ""
    )

}

/**
 * Copies thirteen fields one to one into LoginGuest and leaves out errorCode and userMessage, so
 * callers needing those must read them from the DTO.
 */
fun LoginGuestResponseDTO.LoginGuestDTO.toLoginGuest() = LoginGuest(

    wcToken = this.wcToken,

    wcTrustedToken = this.wcTrustedToken,

    app = this.app,

    clientId = this.clientId,

    email = this.email,

    deviceId = this.deviceId,

    name = this.name,

    personalizationId = this.personalizationId,

    status = this.status,

    card = this.card,

    clientType = this.clientType,

    token = this.token,

    userId = this.userId

)
