/*
 * Declares the callback that receives the size row a user picks.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.RowSizeItem

interface OnSelectRowSizeEvents {
    fun onSelectRowSize(item: RowSizeItem)
}
