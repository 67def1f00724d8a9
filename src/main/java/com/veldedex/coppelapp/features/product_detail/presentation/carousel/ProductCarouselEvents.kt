/*
 * Callback contract a host fragment implements to hear about successful add-to-cart actions.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.carousel

interface ProductCarouselEvents {
    fun onSuccessAddToCart()
}
