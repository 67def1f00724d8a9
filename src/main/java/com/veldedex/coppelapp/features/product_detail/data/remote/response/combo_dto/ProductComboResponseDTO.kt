/*
 * Models the combo-carousel response envelope, which pairs meta with data, whose response holds
 * the carousel name, store id, timestamp and catalog entries.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.combo_dto

import com.veldedex.coppelapp.retrofit.Meta

data class ProductComboResponseDTO(
    val meta: Meta,
    val data: ResponseDTO
) {
    data class ResponseDTO(
        val response: ProductComboDTO
    )

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and absent JSON
     * fields keep these defaults rather than staying null.
     */
    data class ProductComboDTO(
        var carouselName: String = "",
        var catalogEntryView: List<CatalogEntryView> = arrayListOf(),
        var storeId: String = "",
        var timestamp: String = ""
    )
}
