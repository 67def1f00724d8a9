/*
 * Nested data classes model a PassRecovery response whose data wraps an error code and user
 * message.
 */
package com.veldedex.coppelapp.user_profile.data.remote.response.pass_recovery

data class PassRecoveryResponseDTO(
    var data: ResponseDTO = ResponseDTO()
) {
    data class ResponseDTO (
        var response: PassRecoveryDTO = PassRecoveryDTO()
    )

    /**
     * Both fields default to empty strings, never null.
     */
    data class PassRecoveryDTO(
        var errorCode: String = "",
        var userMessage: String = ""
    )
}
