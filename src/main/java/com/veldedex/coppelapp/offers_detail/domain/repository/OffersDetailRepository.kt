package com.veldedex.coppelapp.offers_detail.domain.repository

import com.veldedex.coppelapp.offers_detail.data.remote.response.OffersDetailResponse

interface OffersDetailRepository {
    /**
     * Returns the raw response DTO; GetOffersDetailUseCase maps it to OffersDetail.
     */
    suspend fun getOffersDetail(): OffersDetailResponse
}
