/*
 * Gson models for the mail-sending reply: a Meta block plus data.response, whose JSON keys mensaje
 * and errorCode are read into message and error.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response.agreement

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

class AgreementEmailResponseDTO(
    var meta: Meta = Meta(),
    var data: AgreementEmailDTO,
) {
    data class AgreementEmailDTO(
        val response: EmailDTO
    )

    data class EmailDTO(
        @SerializedName("mensaje")
        val message: String,
        @SerializedName("errorCode")
        val error: String
    )
}
