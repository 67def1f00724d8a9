/*
 * Declares a single suspend operation that sends an agreement email request and returns the
 * matching response DTO.
 */
package com.veldedex.coppelapp.features.payment.domain.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementEmailResponseDTO
import retrofit2.http.Body

interface EmailRepository {
    suspend fun sendMail(@Body request: AgreementEmailRequest):  AgreementEmailResponseDTO
}
