/*
 * Gson models for the register-agreement reply, which nest a status flag and a uuid under
 * data.response beside a Meta block.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response.agreement

import com.veldedex.coppelapp.retrofit.Meta

data class RegisterAgreementResponseDTO(
    var meta: Meta = Meta(),
    var data: RegisterAgreementDto
){
    data class RegisterAgreementDto(  val response: RegisterAgreement)
    data class RegisterAgreement(
        val status : Boolean,
        val uuid: String
    )
}
