/*
 * Repository that hands each agreement request straight to AgreementAPI and returns the reply DTO
 * unchanged, with no caching, mapping or error handling in between.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.ActiveAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementCandidateResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.RegisterAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository

import javax.inject.Inject

/**
 * Constructor injection supplies the Retrofit API, and the class holds no other state.
 */
class AgreementRepositoryImpl @Inject constructor(
    private val api: AgreementAPI
) : AgreementRepository {

    /**
     * Exceptions from the Retrofit call, such as HTTP error statuses or network failures, are not
     * caught here, so they reach the caller of each of these methods.
     */
    override suspend fun getCandidate(body: AgreementCandidateRequest): AgreementCandidateResponseDTO {
        return api.getCandidate(body)
    }

    override suspend fun getActiveAgreement(body: AgreementCandidateRequest): ActiveAgreementResponseDTO {
        return api.getActiveAgreement(body)
    }

    override suspend fun registerAgreement(body: RegisterAgreementRequest): RegisterAgreementResponseDTO {
        return api.registerAgreement(body)
    }
}
