/*
 * Nested data classes model a remove-client response: data wraps a response of message, reason and
 * error strings, beside meta.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class RemoveClientResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
) {
    data class ResponseDto(
        var response: RemoveClientDto = RemoveClientDto()
    )

    /**
     * Each string defaults to empty, so a no-argument instance holds blanks rather than nulls.
     */
    data class RemoveClientDto(
        var message: String = "",
        var reason: String = "",
        var errorCode: String = "",
        var userMessage: String = ""
    )
}
