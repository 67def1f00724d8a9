/*
 * Declares the Retrofit call that posts a create-account request as the body to the
 * createMailAccountPass path and suspends until the parsed reply arrives.
 */
package com.veldedex.coppelapp.create_account.data.repository

import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.create_account.data.remote.response.CreateAccountResponseDto

import retrofit2.http.Body
import retrofit2.http.POST

interface CreateAccountApi {
    @POST("createMailAccountPass")
    suspend fun createMailAccount(@Body request: CreateAccountRequest): CreateAccountResponseDto
}
