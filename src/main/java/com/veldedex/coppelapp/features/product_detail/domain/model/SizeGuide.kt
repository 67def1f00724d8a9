/*
 * Groups a size guide's instruction with its row and column items so the guide can travel as one
 * value.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.ColumnSizeItem
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.Instruction
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.RowSizeItem

import java.io.Serializable
import java.util.ArrayList

/**
 * The lists are ArrayList, a Serializable type, so the object can be serialized whole when its
 * item types allow it.
 */
data class SizeGuide(
    val instruction: Instruction,
    val rowSizeItemList: ArrayList<RowSizeItem>,
    val columnSizeItemList:ArrayList<ColumnSizeItem>,
    ) : Serializable
