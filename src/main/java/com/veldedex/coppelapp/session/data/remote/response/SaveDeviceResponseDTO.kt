/*
 * Save-device reply: data wraps a response holding errorCode and userMessage, alongside Meta.
 * Every level defaults to an empty instance or an empty string.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class SaveDeviceResponseDTO(
    var data: ResponseDTO = ResponseDTO(),
    var meta: Meta = Meta()
) {
    data class ResponseDTO(
        var response: SaveDeviceDTO = SaveDeviceDTO()
    )

    data class SaveDeviceDTO(
        var errorCode: String = "",
        var userMessage: String = ""
    )
}
