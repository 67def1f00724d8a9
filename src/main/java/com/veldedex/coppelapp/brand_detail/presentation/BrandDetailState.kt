/*
 * Holds the brand detail screen's loading flag, the loaded department and an error message.
 */
package com.veldedex.coppelapp.brand_detail.presentation

import com.veldedex.coppelapp.category.department.domain.model.Department

data class BrandDetailState(
    val isLoading: Boolean = false,
    val brandDetail: Department? = null,
    val error: String = ""
)
