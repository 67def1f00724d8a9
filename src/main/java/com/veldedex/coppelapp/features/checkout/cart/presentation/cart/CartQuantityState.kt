/*
 * Holds a loading flag, the quantity once known, and error text.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.cart

class CartQuantityState (
    val isLoading: Boolean = false,
    val quantity: Int? = null,
    val error: String = ""
)
