/*
 * Models a user response body as nested layers, so the parsed user sits at data.response beside
 * meta; every property has a default, so each level can be built without arguments.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class UserResponseDTO(
    var data: ResponseDTO = ResponseDTO(),
    var meta: Meta = Meta()
) {
    data class ResponseDTO(
        var response:UserDTO = UserDTO()
    )

    data class UserDTO(
        var app:String = "",
        @SerializedName("cliente")
        var client: Int = 0,
        @SerializedName("device_id")
        var deviceId:String = "",
        var digitalClient:Boolean = false,
        var email: String = "",
        @SerializedName("id_dispositivo")
        var idDevice: String = "",
        @SerializedName("nombre")
        var name: String = "",
        @SerializedName("tarjeta")
        var card: String = "",
        @SerializedName("tipoCliente")
        var clientType: Int = 0,
        var token: String = "",
        var userId: String = "",
        var errorCode: Int = 0,
        var userMessage: String = "",
    )

}
