/*
 * Models the reply listing agreement candidates, read as meta, then data.response, which carries
 * an id taken from the JSON key uuid and a list of AgreementAccount entries.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response.agreement

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AgreementCandidateResponseDTO(
    var meta: Meta = Meta(),
    var data: CandidateResponseDto
) {

    data class CandidateResponseDto(
        val response: CandidateDto
    )

    data class CandidateDto(
        @SerializedName("uuid")
        var id: String = "",
        @SerializedName("accounts")
        var accounts: ArrayList<AgreementAccount>  = arrayListOf(),
        var errorCode: Int = 0
    )
}
