/*
 * Bundles cart lines with order totals held as strings and a sale resume from the response layer.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.model

import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.CartSaleResume

import java.util.ArrayList

/**
 * Only orderItem has a default, an empty list.
 */
data class GetCart(
    var orderItem: ArrayList<CartOrderItem> = arrayListOf(),
    var grandTotal: String,
    var orderId: String,
    var totalProductQuantity: String,
    var saleResume: CartSaleResume
)
