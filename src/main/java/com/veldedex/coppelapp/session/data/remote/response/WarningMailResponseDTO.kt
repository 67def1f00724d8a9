/*
 * Models a warning-mail response as data.response holding errorCode and userMessage, beside meta,
 * with defaults for every property.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class WarningMailResponseDTO (
    var data: ResponseDTO = ResponseDTO(),
    var meta: Meta = Meta()
) {
    data class ResponseDTO(
        var response: WarningMailDTO = WarningMailDTO()
    )

    data class WarningMailDTO (
        var errorCode: String = "",
        var userMessage: String = ""
    )
}
