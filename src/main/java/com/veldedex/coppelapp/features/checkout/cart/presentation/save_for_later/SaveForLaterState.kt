/*
 * Holds save-for-later state: a loading flag, an optional integer result, and an error message.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.save_for_later

data class SaveForLaterState(
    val isLoading: Boolean = false,
    val save: Int? = null,
    val error: String = ""
)
