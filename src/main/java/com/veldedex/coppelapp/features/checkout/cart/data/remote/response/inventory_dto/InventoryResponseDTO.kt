/*
 * Models the inventory reply as meta plus nested data, where the response carries the list of
 * CartSkus entries.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.inventory_dto

import com.veldedex.coppelapp.retrofit.Meta

data class InventoryResponseDTO(
    val meta: Meta,
    val data: ResponseDTO
) {

    data class ResponseDTO(
        val response: InventoryDTO
    )

    /**
     * skus defaults to an empty list when built without an argument.
     */
    data class InventoryDTO(
        var skus: List<CartSkus> = emptyList()
    )
}
