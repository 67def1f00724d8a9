/*
 * Repository that forwards the subscription request straight to the API.
 */
package com.veldedex.coppelapp.veldedex_max.data.repository

import com.veldedex.coppelapp.veldedex_max.data.remote.response.SubscriptionResponse
import com.veldedex.coppelapp.veldedex_max.domain.repository.VeldedexMaxRepository

class VeldedexMaxRepositoryImpl(private val api: VeldedexMaxApi) : VeldedexMaxRepository {

    /**
     * There is no mapping or catch here, so any exception from the API call reaches the caller.
     */
    override suspend fun callSubscriptionVeldedexMax(): SubscriptionResponse {
        return api.callSubscriptionVeldedexMax()
    }
}
