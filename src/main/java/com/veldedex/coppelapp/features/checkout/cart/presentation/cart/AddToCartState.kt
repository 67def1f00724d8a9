/*
 * Immutable add-to-cart state holding a loading flag, the optional result and an error message.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.cart

import com.veldedex.coppelapp.features.checkout.cart.domain.model.AddToCart

data class AddToCartState(
    val isLoading: Boolean = false,
    val addToCar: AddToCart? = null,
    val error: String = ""
)
