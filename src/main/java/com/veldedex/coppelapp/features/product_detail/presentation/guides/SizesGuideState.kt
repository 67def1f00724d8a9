/*
 * Holds the loading flag, optional size guide and optional error message for a size-guide load.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import com.veldedex.coppelapp.features.product_detail.domain.model.SizeGuide

data class SizesGuideState(
    val isLoading: Boolean = false,
    val sizesGuide: SizeGuide? = null,
    val error: String? = null
)
