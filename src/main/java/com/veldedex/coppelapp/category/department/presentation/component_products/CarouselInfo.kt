/*
 * Bundles a carousel's product text with its view type and block; every field defaults to empty.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

data class CarouselInfo(
    val carouselProducts: CarouselProducts = CarouselProducts(),
    val viewType: String = "",
    val block: String = "",
)
