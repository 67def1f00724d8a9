/*
 * Repository that forwards each mail request to EmailAPI and returns its reply unchanged. Failures
 * from the call are not caught, so they surface to whoever called sendMail.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementEmailResponseDTO
import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository

import javax.inject.Inject

class EmailRepositoryImpl @Inject constructor(
    private val api: EmailAPI
) : EmailRepository {

    override suspend fun sendMail(body: AgreementEmailRequest): AgreementEmailResponseDTO {
        return api.sendMail(body)
    }
}
