/*
 * Retrofit endpoints that fetch two JSON exports relative to the base URL: a raw feature document
 * and the guest landing data.
 */
package com.veldedex.coppelapp.core.data.firebase.repository

import com.veldedex.coppelapp.features.payment.data.remote.response.LandingGuestPaymentResponseDto
import com.google.gson.JsonObject
import retrofit2.http.GET

interface FirebaseApi {

    @GET("funcionalidades.json?format=export")
    suspend fun callFirebaseFunctions(): JsonObject

    @GET("landings.json?format=export")
    suspend fun getLandingGuest(): LandingGuestPaymentResponseDto
}
