/*
 * Holds the edit-profile reply, shaped the same way as the change-password reply: result under
 * data then response, with Meta beside it.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class EditProfileResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
) {

    data class ResponseDto(
        var response: EditProfileDto = EditProfileDto()
    ) {
    }

    data class EditProfileDto(
        var userId: String = "",
        @SerializedName("mensaje")
        var message: String = "",
        var errorCode: String = "",
        var userMessage: String = ""
    ) {
    }
}
