/*
 * Singleton repository that passes each brand detail request straight to BrandDetailApi and
 * returns its DTO unmapped. An exception from the API call reaches the caller.
 */
package com.veldedex.coppelapp.brand_detail.data.repository

import app.brand.BrandDetailDto
import com.veldedex.coppelapp.brand_detail.domain.repository.BrandDetailRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class BrandDetailRepositoryImpl @Inject constructor(private val api: BrandDetailApi) :
    BrandDetailRepository {

    override suspend fun getBrandDetail(id: String): BrandDetailDto {
        return api.getBrandDetail(id)
    }
}
