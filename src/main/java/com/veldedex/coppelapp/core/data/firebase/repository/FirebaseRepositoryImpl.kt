/*
 * Passes both FirebaseApi calls straight through, so network and parsing errors reach callers
 * unchanged.
 */
package com.veldedex.coppelapp.core.data.firebase.repository

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import com.veldedex.coppelapp.features.payment.data.remote.response.LandingGuestPaymentResponseDto
import com.google.gson.JsonObject
import javax.inject.Inject

class FirebaseRepositoryImpl @Inject constructor(
    private val firebaseApi: FirebaseApi
) : FirebaseRepository {
    /**
     * Returns the whole feature document; checking whether a given feature is active is left to
     * the caller.
     */
    override suspend fun callIsFunctionActive(): JsonObject {
        return firebaseApi.callFirebaseFunctions()
    }

    override suspend fun getLandingGuest(): LandingGuestPaymentResponseDto =
        firebaseApi.getLandingGuest()
}
