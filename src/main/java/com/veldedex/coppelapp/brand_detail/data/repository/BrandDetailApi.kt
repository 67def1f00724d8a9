/*
 * Declares the Retrofit call that fetches one brand's detail, by id, as a DTO.
 */
package com.veldedex.coppelapp.brand_detail.data.repository

import app.brand.BrandDetailDto
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandDetailApi {

    @GET("displayBrands/{id}.json?format=export")
    suspend fun getBrandDetail(@Path("id")brandId: String): BrandDetailDto
}
