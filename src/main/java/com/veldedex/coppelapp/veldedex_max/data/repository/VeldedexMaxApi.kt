/*
 * Declares one Retrofit suspend call that POSTs with no body and returns the parsed
 * SubscriptionResponse.
 */
package com.veldedex.coppelapp.veldedex_max.data.repository

import com.veldedex.coppelapp.veldedex_max.data.remote.response.SubscriptionResponse
import retrofit2.http.POST

interface VeldedexMaxApi {
    @POST("usuarioPlanLealtad")
    suspend fun callSubscriptionVeldedexMax(): SubscriptionResponse
}
