/*
 * Models the create-account reply as a meta block plus data.response, which carries the message,
 * error code, user message and status.
 */
package com.veldedex.coppelapp.create_account.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class CreateAccountResponseDto(
    var meta: Meta = Meta(),
    var data: ResponseDto = ResponseDto()
) {
    /**
     * Printing shows only the meta status.
     */
    override fun toString(): String = meta.status

    data class ResponseDto(
        var response: CreateAccountDto = CreateAccountDto()
    ) {
        /**
         * Printing shows only the inner error code.
         */
        override fun toString(): String = response.errorCode
    }

    data class CreateAccountDto(
        var message: String = "",
        var errorCode: String = "",
        var userMessage: String = "",
        var status: String = ""
    )
}
