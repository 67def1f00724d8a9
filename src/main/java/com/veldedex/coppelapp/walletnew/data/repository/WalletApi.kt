/*
 * Declares a Retrofit service with three suspending POST calls, each sending one request object as
 * the body and returning its response DTO. Retrofit builds the implementation, and the relative
 * paths resolve against the base URL of the Retrofit instance that creates it.
 */
package com.veldedex.coppelapp.walletnew.data.repository

import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.response.GetVeldedexCreditBalanceResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.ProfileEcommerceWalletResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.SetCredentialsWalletResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A suspend call returns only after the body has been converted to the DTO. A non-2xx status makes
 * Retrofit throw an HttpException rather than return.
 */
interface WalletApi {

    // GetVeldedexCreditBalance
    @POST("consultaSaldoCreditoVeldedex")
    suspend fun callGetVeldedexCreditBalance(
        @Body veldedexCreditBalanceRequest: GetVeldedexCreditBalanceRequest
    ): GetVeldedexCreditBalanceResponseDTO

    // WalletCommerceProfile
    @POST("PerfilEcommerceWallet")
    suspend fun callWalletCommerceProfile(
        @Body profileEcommerceWallet: ProfileEcommerceWalletRequest
    ): ProfileEcommerceWalletResponseDTO

    // SetCredentialWallet
    @POST("setCredentialsWallet")
    suspend fun callSetCredentialsWallet(
        @Body setCrendentialsWallet: SetCredentialsWalletRequest
    ): SetCredentialsWalletResponseDTO
}
