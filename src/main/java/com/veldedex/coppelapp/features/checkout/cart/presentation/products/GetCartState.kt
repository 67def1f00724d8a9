/*
 * Holds the cart screen's load state as a loading flag, an optional fetched cart and an error
 * message.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart

data class GetCartState(
    val isLoading: Boolean = false,
    val cart: GetCart? = null,
    val error: String = ""
)
