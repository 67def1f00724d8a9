/*
 * Callback for see-more taps, carrying carousel products plus format and action labels.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

interface OnClickSeeMoreEvent {
    fun onClickSeeMore(carouselProducts: CarouselProducts, format: String, action: String)
}
