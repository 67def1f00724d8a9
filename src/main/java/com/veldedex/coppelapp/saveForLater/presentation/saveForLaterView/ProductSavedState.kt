/*
 * UI state for loading the saved-for-later list: a loading flag, the fetched entities or an error
 * text.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView

import com.veldedex.coppelapp.database.saveForLater.SaveForLater

data class ProductSavedState(
    val isLoading: Boolean = false,
    val productSaved: List<SaveForLater>? = null,
    val error: String = ""
)
