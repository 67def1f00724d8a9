/*
 * Callbacks from the combo adapter: selection changes with the running total, and taps on an
 * entry.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.combo

import com.veldedex.coppelapp.features.product_detail.domain.model.ComboEntry

interface ProductComboEvents {
    fun onCheckBoxPressed(catalogCombo: ArrayList<ComboEntry>, totalPrice: Double)
    fun onComboItemPressed(combo: ComboEntry)
}
