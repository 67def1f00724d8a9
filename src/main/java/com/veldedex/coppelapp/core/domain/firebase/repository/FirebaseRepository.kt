/*
 * Suspending source for two remote reads: a raw JSON object read by GetFunctionalitiesUseCase, and
 * the landing guest payment response.
 */
package com.veldedex.coppelapp.core.domain.firebase.repository

import com.veldedex.coppelapp.features.payment.data.remote.response.LandingGuestPaymentResponseDto
import com.google.gson.JsonObject

interface FirebaseRepository {
    suspend fun callIsFunctionActive(): JsonObject
    suspend fun getLandingGuest(): LandingGuestPaymentResponseDto
}
