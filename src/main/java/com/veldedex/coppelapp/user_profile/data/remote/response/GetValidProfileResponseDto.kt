/*
 * Holds the profile-validity reply under data then response, beside Meta. If the payload is
 * missing, valid stays false and errorCode, an Int here, stays 0.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class GetValidProfileResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
) {

    data class ResponseDto (
        var response: GetValidProfileDto = GetValidProfileDto()
    ) {
    }

    data class GetValidProfileDto (
        var valid: Boolean = false,
        var errorCode: Int = 0,
        var userMessage: String = ""
    ) {
    }
}
