/*
 * Wraps SKU entries from the inventory response, defaulting to an empty list.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.model

import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.inventory_dto.CartSkus

data class Inventory(
    var skus: List<CartSkus> = emptyList()
)
