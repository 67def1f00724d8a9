/*
 * Describes one SKU entry in the inventory reply, where availableQuantity is kept as a String, not
 * a number.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.inventory_dto

data class CartSkus(
    var availableQuantity: String = "",
    var copy: String = "",
    var copyColor: String = "",
    var uniqueID: String = ""
)
