/*
 * Retrofit interface with one call that POSTs an AgreementEmailRequest to enviarMailEcommerce and
 * suspends until the AgreementEmailResponseDTO is parsed.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementEmailResponseDTO

import retrofit2.http.Body
import retrofit2.http.POST

interface EmailAPI {
    @POST("enviarMailEcommerce")
    suspend fun sendMail(
        @Body request: AgreementEmailRequest
    ): AgreementEmailResponseDTO
}
