/*
 * Declares the Retrofit endpoints for account data, a customer balance check and an account
 * statement request. Both are suspend functions that send a request body by POST and return the
 * parsed response.
 */
package com.veldedex.coppelapp.account.data.repository

import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatementResponse
import com.veldedex.coppelapp.account.data.remote.response.Customer
import com.veldedex.coppelapp.account.data.remote.response.CustomerBalanceDTO
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountApi {
    /**
     * The relative path is resolved against the base URL that the Retrofit instance is built with.
     */
    @POST("checkCustomerBalance")
    suspend fun callCustomerBalance(
        @Body customer: Customer
    ): CustomerBalanceDTO

    @Headers("Content-Type: application/json")
    @HTTP(
        method = "POST",
        path = "estadoDeCuenta",
        hasBody = true
    )
    suspend fun callAccountStatement(@Body requestBody: AccountStatementBody): AccountStatementResponse
}
