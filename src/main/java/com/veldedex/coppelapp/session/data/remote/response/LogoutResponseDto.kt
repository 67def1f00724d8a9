/*
 * Top level of the logout reply, pairing the wrapped body with Meta; both default to empty
 * instances.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class LogoutResponseDto(
    var data: ResponseDto = ResponseDto(),
    var meta: Meta = Meta()
)
