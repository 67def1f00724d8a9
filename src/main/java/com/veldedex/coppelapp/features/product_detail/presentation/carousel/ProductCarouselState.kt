/*
 * Immutable UI state: loading flag, nullable active flag, optional error message.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.carousel

data class ProductCarouselState(
    val isLoading: Boolean = false,
    val isActive: Boolean? = null,
    val error: String? = null,
)
