/*
 * Runs a product search by passing the SearchRequest unchanged to SearchApi and returning its
 * CarouselResponse as is; failures from the suspend call reach the caller uncaught.
 */
package com.veldedex.coppelapp.offers_detail.data.repository

import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import com.veldedex.coppelapp.offers_detail.domain.repository.SearchRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class SearchRepositoryImpl @Inject constructor(private val api: SearchApi) :
    SearchRepository {

    override suspend fun findProductsBySearchTerm(searchRequest: SearchRequest): CarouselResponse {
        return api.findProductsBySearchTerm(searchRequest)
    }
}
