/*
 * Carries a carousel's copy and search term, both defaulting to empty strings.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

data class CarouselProducts(
    val copy: String = "",
    val searchTerm: String = "",
)
