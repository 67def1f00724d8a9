/*
 * UI state for a modify call: a loading flag, the returned strings or an error text.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView

data class UpdateProductSavedState(
    val isLoading: Boolean = false,
    val updatedProduct: List<String>? = null,
    val error: String = ""
)
