/*
 * Models the add-to-cart reply in nested layers: meta, then data, whose response holds the added
 * order items and the order id.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto

import com.veldedex.coppelapp.retrofit.Meta

data class AddToCartResponseDTO(
    val meta: Meta,
    val data: ResponseDTO
) {

    data class ResponseDTO(
        val response: AddToCartDTO
    )

    /**
     * errorCode and userMessage are nullable, so the reply may leave them out.
     */
    data class AddToCartDTO(
        val orderItem: List<OrderItem>,
        val orderId: String,
        val errorCode: String?,
        val userMessage: String?
    )
}
