/*
 * Holds a loading flag, nullable ProductsData and error string, all defaulting blank.
 */
package com.veldedex.coppelapp.product_list.domain.model

data class GetProductsState(
    val isLoading: Boolean = false,
    val productsData: ProductsData? = null,
    val error: String = ""
)
