/*
 * Contract for product search: a suspend call that takes a SearchRequest and returns a
 * CarouselResponse.
 */
package com.veldedex.coppelapp.offers_detail.domain.repository

import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest

interface SearchRepository {
    suspend fun findProductsBySearchTerm(searchRequest: SearchRequest): CarouselResponse
}
