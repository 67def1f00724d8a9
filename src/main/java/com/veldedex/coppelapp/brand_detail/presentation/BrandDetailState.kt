package com.veldedex.coppelapp.brand_detail.presentation

import department.Department2

/**
 * Immutable screen state; use copy() to change loading, detail or error together.
 */
data class BrandDetailState(
    val isLoading: Boolean = false,
    val brandDetail: Department2? = null,
    val error: String = ""
)
