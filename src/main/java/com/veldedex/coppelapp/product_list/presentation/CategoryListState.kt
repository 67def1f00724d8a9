/*
 * Immutable UI state for a subcategory list: a loading flag, optional items and an error message.
 */
package com.veldedex.coppelapp.product_list.presentation

import com.veldedex.coppelapp.category.model.SubCategory

data class CategoryListState (
    val isLoading: Boolean = false,
    val productList: List<SubCategory>? = null,
    val error: String = ""
)
