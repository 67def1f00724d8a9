/*
 * Retrofit interface for the product search endpoint, which takes a SearchRequest as the JSON
 * body.
 */
package com.veldedex.coppelapp.offers_detail.data.repository

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    @POST("findProductsBySearchTerm")
    suspend fun findProductsBySearchTerm(@Body searchRequest: SearchRequest): CarouselResponse

    /**
     * Same endpoint and body as the call above, but the response is parsed as ResponseFiltros, so
     * callers choose which view of the response they get.
     */
    @POST("findProductsBySearchTerm")
    suspend fun findFiltersBySearchTerm(@Body searchRequest: SearchRequest): ResponseFiltros
}
