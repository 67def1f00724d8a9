/*
 * Declares the Retrofit endpoints for the pay feature's backend. Each suspend call POSTs its
 * request object as the body to a path relative to the base URL, and returns the parsed response
 * DTO.
 */
package com.veldedex.coppelapp.veldedex_pay.data.repository

import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.affiliate_dto.AffiliateResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.QuestionResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.verify_dto.VerifyAccountDTO

import retrofit2.http.Body
import retrofit2.http.POST

interface VeldedexPayApi {
    @POST("frequentQuestion")
    suspend fun callQuestions(@Body requestQuestion: QuestionRequest): QuestionResponseDTO

    @POST("busquedaafiliados")
    suspend fun callAffiliates(@Body requestAffiliate: AffiliateRequest): AffiliateResponseDTO

    /**
     * A non-2xx reply makes the suspend call throw instead of returning a DTO, and this holds for
     * all three endpoints.
     */
    @POST("verifyAccountVeldedexPay")
    suspend fun callVerifyAccount(@Body  request: VerifyAccountRequest): VerifyAccountDTO
}
