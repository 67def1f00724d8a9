/*
 * Holds the change-password reply, with its result under data then response and a Meta block
 * beside it. Every field has a default, so keys absent from the JSON leave empty strings.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class ChangePasswordResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
) {

    data class ResponseDto(
        var response: ChangePasswordDto = ChangePasswordDto()
    ) {
    }

    data class ChangePasswordDto(
        var userId: String = "",
        @SerializedName("mensaje")
        var message: String = "",
        var errorCode: String = "",
        var userMessage: String = ""
    ) {
    }
}
