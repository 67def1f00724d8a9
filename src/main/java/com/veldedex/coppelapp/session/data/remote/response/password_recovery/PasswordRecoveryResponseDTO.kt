/*
 * Models the password recovery reply as nested Gson-read classes (meta, then data, then a response
 * with user id, error code, message and an "errors" list); every parameter has a default, so
 * absent keys keep empty values.
 */
package com.veldedex.coppelapp.session.data.remote.response.password_recovery

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PasswordRecoveryResponseDTO(
    var meta: Meta = Meta(),
    var data: ResponseDTO = ResponseDTO()
) {
    /**
     * Each toString here prints a single field only, so logged objects never show the error list.
     */
    override fun toString(): String = meta.status

    data class ResponseDTO(
        var response: RecoveryPasswordDTO = RecoveryPasswordDTO()
    ) {
        override fun toString(): String = response.userMessage
    }

    data class RecoveryPasswordDTO(
        @SerializedName("userId")
        var userId: String = "",
        @SerializedName("errorCode")
        var errorCode: String = "",
        @SerializedName("userMessage")
        var userMessage: String = "",
        @SerializedName("errors")
        var recoveryPasswordError: ArrayList<PasswordRecoveryError> = arrayListOf()
    ) {
        override fun toString(): String = userId
    }
}
