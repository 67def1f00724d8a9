/*
 * Retrofit interface that fetches the offers detail with a suspending GET.
 */
package com.veldedex.coppelapp.offers_detail.data.repository

import com.veldedex.coppelapp.offers_detail.data.remote.response.OffersDetailResponse
import retrofit2.http.GET

interface OffersDetailApi {

    @GET("displayOffers.json?format=export")
    suspend fun getOffersDetail(): OffersDetailResponse
}
