/*
 * Models the saved-products reply: data wraps a ProductDto carrying Product items, an error code
 * and a user message, beside meta.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto

import com.veldedex.coppelapp.retrofit.Meta

data class ProductsSavedResponseDto(
    val data: ResponseDto,
    val meta: Meta,
) {
    data class ResponseDto(
        val response: ProductDto,
    )

    data class ProductDto(
        val products: List<Product>,
        val errorCode: Int = 0,
        val userMessage: String = "",
    )
}
