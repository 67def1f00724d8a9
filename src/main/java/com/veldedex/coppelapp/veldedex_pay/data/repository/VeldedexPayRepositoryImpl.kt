/*
 * Implements the domain repository by passing each call, unchanged, to one of two injected
 * Retrofit services. The backend API handles affiliates, account verification and questions, and
 * the Firebase API handles the banner and categories. No mapping, caching or error handling
 * happens here, so callers receive raw DTOs or Gson trees and any network or HTTP exception
 * reaches them directly.
 */
package com.veldedex.coppelapp.veldedex_pay.data.repository

import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.affiliate_dto.AffiliateResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.QuestionResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.verify_dto.VerifyAccountDTO
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import javax.inject.Inject

class VeldedexPayRepositoryImpl @Inject constructor(
    private val api: VeldedexPayApi,
    private val firebaseApi: VeldedexPayFirebaseApi,
) : VeldedexPayRepository {
    override suspend fun callAffiliates(request: AffiliateRequest): AffiliateResponseDTO {
        return api.callAffiliates(request)
    }

    override suspend fun callFirebaseVeldedexPayBanner(): JsonObject {
        return firebaseApi.callFirebaseVeldedexPayBanner()
    }

    override suspend fun callFirebaseVeldedexPayCategories(): JsonArray {
        return firebaseApi.callFirebaseVeldedexPayCategories()
    }

    override suspend fun callVerifyAccountVeldedexPay(request: VerifyAccountRequest): VerifyAccountDTO{
        return api.callVerifyAccount(request)
    }

    /**
     * getQuestions delegates to callQuestions, so search for either name when tracing the
     * frequentQuestion endpoint.
     */
    override suspend fun getQuestions(request : QuestionRequest): QuestionResponseDTO {
        return api.callQuestions(request)
    }
}
