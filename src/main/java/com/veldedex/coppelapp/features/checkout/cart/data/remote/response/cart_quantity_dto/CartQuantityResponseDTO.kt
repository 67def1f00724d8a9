/*
 * Models the cart quantity reply as meta plus nested data, where the response holds the cart's
 * total product count.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_quantity_dto

import com.veldedex.coppelapp.retrofit.Meta

data class CartQuantityResponseDTO(
    val meta: Meta,
    val data: ResponseDTO
) {

    data class ResponseDTO(
        val response: CartQuantityDTO
    )

    /**
     * totalProductQuantity defaults to 0 when built without an argument.
     */
    data class CartQuantityDTO(
        var totalProductQuantity: Int = 0
    )
}
