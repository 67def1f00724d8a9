/*
 * Immutable search snapshot; defaults mean idle, with no products and empty error.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products

import com.veldedex.coppelapp.home.model.ProductEntry

data class SearchProductsState(
    val isLoading : Boolean = false,
    val products : ProductEntry? = null,
    val error : String = ""
)
