/*
 * Declares the suspending subscription call that the data layer implements.
 */
package com.veldedex.coppelapp.veldedex_max.domain.repository

import com.veldedex.coppelapp.veldedex_max.data.remote.response.SubscriptionResponse

interface VeldedexMaxRepository {
    suspend fun callSubscriptionVeldedexMax(): SubscriptionResponse
}
