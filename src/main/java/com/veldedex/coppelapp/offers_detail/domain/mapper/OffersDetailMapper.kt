package com.veldedex.coppelapp.offers_detail.domain.mapper

import com.veldedex.coppelapp.category.department.presentation.mapper.toDomainModel
import com.veldedex.coppelapp.offers_detail.data.remote.response.OffersDetailResponse
import com.veldedex.coppelapp.offers_detail.domain.model.OffersDetail

object OffersDetailMapper {
    fun map(response: OffersDetailResponse): OffersDetail {
        return OffersDetail(
            id = response.id,
            name = response.name,
            components = response.components.map { it.toDomainModel() }
        )
    }
}
