/*
 * Holds the product list screen's loading flag, loaded list and error text, with empty defaults.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list

import com.veldedex.coppelapp.product_list.domain.model.ProductList

data class ProductListState(
    val isLoading: Boolean = false,
    val productList: ProductList? = null,
    val error: String = ""
)
