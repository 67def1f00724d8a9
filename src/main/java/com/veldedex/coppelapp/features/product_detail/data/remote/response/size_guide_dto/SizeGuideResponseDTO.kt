/*
 * Models the size-guide response, whose data.response holds instructions, size rows and column
 * headers.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * meta and data have no defaults, and unlike the item classes this wrapper is not Serializable.
 */
data class SizeGuideResponseDTO(
    var meta: Meta,
    var data: ResponseDTO,
) {
    data class ResponseDTO(
        val response: SizeGuideDTO
    )
    data class SizeGuideDTO(
        @SerializedName("instrucciones")
        val instruction: Instruction = Instruction(),
        @SerializedName("tallas")
        val rowSizeItemList: ArrayList<RowSizeItem> = arrayListOf(),
        @SerializedName("columnas")
        val columnSizeItemList: ArrayList<ColumnSizeItem> = arrayListOf()
    )
}
