/*
 * Returns OffersDetailApi's response unchanged, with no mapping, caching or error handling;
 * exceptions from the API call reach the caller.
 */
package com.veldedex.coppelapp.offers_detail.data.repository

import com.veldedex.coppelapp.offers_detail.data.remote.response.OffersDetailResponse
import com.veldedex.coppelapp.offers_detail.domain.repository.OffersDetailRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class OffersDetailRepositoryImpl @Inject constructor(private val api: OffersDetailApi) :
    OffersDetailRepository {

    override suspend fun getOffersDetail(): OffersDetailResponse {
        return api.getOffersDetail()
    }
}
