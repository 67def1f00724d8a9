/*
 * Declares the suspend operations for reading and registering payment agreements, each taking a
 * request object and returning a response DTO. GetActiveAgreementUseCase calls getActiveAgreement
 * from inside a flow and checks meta.status on the returned DTO before mapping it.
 */
package com.veldedex.coppelapp.features.payment.domain.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.ActiveAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementCandidateResponseDTO
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.RegisterAgreementResponseDTO

interface AgreementRepository {
    suspend fun getActiveAgreement(request: AgreementCandidateRequest): ActiveAgreementResponseDTO
    /**
     * Takes the same request type as getActiveAgreement, so one built request can be passed to
     * either call.
     */
    suspend fun getCandidate(request: AgreementCandidateRequest): AgreementCandidateResponseDTO
    suspend fun registerAgreement(request: RegisterAgreementRequest): RegisterAgreementResponseDTO
}
