/*
 * Retrofit POST endpoints for electronic money; each call suspends until the response body is
 * parsed into its response type.
 */
package com.veldedex.coppelapp.electronic_money.data.repository

import app.payment.ElectronicMoneyRequest
import request.UserPlanRequest
import response.ElectronicMoneyResponse
import response.UserPlanResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ElectronicMoneyApi {

    @POST("calculoPagoDineroEContado")
    suspend fun getElectronicMoney(
        @Body loginRequest: ElectronicMoneyRequest
    ): ElectronicMoneyResponse

    /**
     * Takes no caller data from GetUserPlanUseCase, which always sends a default-constructed
     * UserPlanRequest.
     */
    @POST("consultaUsuarioPlanLealtad")
    suspend fun getUserElectronicMoney(
        @Body loginRequest: UserPlanRequest
    ): UserPlanResponse
}
