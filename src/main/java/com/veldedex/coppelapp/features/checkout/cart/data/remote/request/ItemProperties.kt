/*
 * Cart line item for UpdateCartRequest; all four fields, quantity included, default to empty
 * strings.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

data class ItemProperties(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    var partNumber: String = ""
)
