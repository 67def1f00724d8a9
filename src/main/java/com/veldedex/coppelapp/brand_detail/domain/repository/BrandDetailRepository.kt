package com.veldedex.coppelapp.brand_detail.domain.repository

import app.brand.BrandDetailDto

interface BrandDetailRepository {
    /**
     * Returns the raw response DTO; GetBrandDetailUseCase maps it to the domain model.
     */
    suspend fun getBrandDetail(id: String): BrandDetailDto
}
