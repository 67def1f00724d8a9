/*
 * Middle layer of the logout reply, holding the LogoutDto under the JSON key response.
 */
package com.veldedex.coppelapp.session.data.remote.response

data class ResponseDto(
    var response: LogoutDto = LogoutDto()
)
