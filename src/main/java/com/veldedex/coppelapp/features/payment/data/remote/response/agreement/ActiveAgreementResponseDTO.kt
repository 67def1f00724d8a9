/*
 * Models the nested reply for one active agreement, read as meta, then data.response.agreement;
 * each wrapper class holds only the next level down.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response.agreement

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * meta starts as an empty Meta when none is given, while data has no default and must be supplied.
 */
data class ActiveAgreementResponseDTO(
    var meta: Meta = Meta(),
    var data: AgreementActiveDTO
) {

    data class AgreementActiveDTO(
        val response: ActiveAgreementDTO
    )

    data class ActiveAgreementDTO(
        val agreement: AgreementDTO
    )

    /**
     * errorCode has no SerializedName, so it is matched by its own field name, like the
     * unannotated wrapper fields.
     */
    data class AgreementDTO(
        @SerializedName("accountType")
        var accountType: Int = 0,
        @SerializedName("description")
        var description: String = "",
        @SerializedName("agreementType")
        var agreementType: Int = 0,
        @SerializedName("agreementDate")
        var agreementDate: String = "",
        @SerializedName("agreementPeriod")
        var agreementPeriod: Int = 0,
        @SerializedName("agreementAmount")
        var agreementAmount: Long = 0L,
        @SerializedName("userCreatedAgreement")
        var userCreatedAgreement: Long = 0L,
        var errorCode: Int = 0
    )
}
