/*
 * Retrofit interface for the agreement endpoints. Each call POSTs its request object as the JSON
 * body to a path relative to the Retrofit base URL, and suspends until the parsed reply DTO
 * arrives.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.ActiveAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementCandidateResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.RegisterAgreementResponseDTO

import retrofit2.http.Body
import retrofit2.http.POST

interface AgreementAPI {
    @POST("getAgreementCandidate")
    suspend fun getCandidate(
        @Body
        request: AgreementCandidateRequest
    ): AgreementCandidateResponseDTO

    /**
     * Takes the same request type as getCandidate, so one built request can be sent to both
     * endpoints.
     */
    @POST("getActiveAgreement")
    suspend fun getActiveAgreement(
        @Body
        request: AgreementCandidateRequest
    ): ActiveAgreementResponseDTO

    /**
     * The reply's data.response carries a status flag and a uuid for the registration.
     */
    @POST("registerAgreement")
    suspend fun registerAgreement(
        @Body
        request: RegisterAgreementRequest
    ): RegisterAgreementResponseDTO

}
