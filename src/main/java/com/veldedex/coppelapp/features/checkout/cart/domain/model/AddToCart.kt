/*
 * Pairs an order id with its list of order items in one data class.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.model

import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto.OrderItem

data class AddToCart(
    val orderItem: List<OrderItem>,
    val orderId: String
)
