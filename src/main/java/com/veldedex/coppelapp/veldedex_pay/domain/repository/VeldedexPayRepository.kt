package com.veldedex.coppelapp.veldedex_pay.domain.repository

import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.affiliate_dto.AffiliateResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.QuestionResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.verify_dto.VerifyAccountDTO
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Contract for Veldedex Pay data. Account, question and affiliate calls return DTOs, while the
 * banner and categories calls return raw Gson trees that callers must map into models themselves.
 */
interface VeldedexPayRepository {
    suspend fun callVerifyAccountVeldedexPay(verifyAccountRequest: VerifyAccountRequest): VerifyAccountDTO

    suspend fun getQuestions(questionRequest: QuestionRequest): QuestionResponseDTO

    suspend fun callAffiliates(affiliateRequest: AffiliateRequest): AffiliateResponseDTO

    suspend fun callFirebaseVeldedexPayBanner(): JsonObject

    suspend fun callFirebaseVeldedexPayCategories(): JsonArray

}
