/*
 * Holds inventory load state: a loading flag, the fetched inventory once present, and an error
 * message.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory

data class InventoryState(
    val isLoading: Boolean = false,
    val inventory: Inventory? = null,
    val error: String = ""
)
