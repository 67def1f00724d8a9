/*
 * Immutable UI state for the product detail screen; the defaults mean not loading, no detail and
 * no error.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail

import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail

data class ProductDetailState(
    val isLoading: Boolean = false,
    val productDetail: ProductDetail? = null,
    val error: String = ""
)
