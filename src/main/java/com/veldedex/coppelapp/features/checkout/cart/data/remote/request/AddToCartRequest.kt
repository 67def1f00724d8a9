/*
 * Request body for adding items to the cart. Defaults give empty strings, an empty item list and
 * variableShipping false.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

import com.veldedex.coppelapp.product.model.ProductOrderItem

data class AddToCartRequest(
    var storeId: String = "",
    var orderItem: List<ProductOrderItem> = arrayListOf(),
    var idCiudad: String = "",
    var env: String? = "",
    var combos: String = "",
    var variableShipping: Boolean = false
)
