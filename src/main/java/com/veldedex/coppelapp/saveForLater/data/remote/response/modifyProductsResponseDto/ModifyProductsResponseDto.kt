/*
 * Models the reply to a modify-products request: data wraps a response listing products as plain
 * strings, next to meta.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.response.modifyProductsResponseDto

import com.veldedex.coppelapp.retrofit.Meta

data class ModifyProductsResponseDto(
    val data: ResponseDto,
    val meta: Meta,
) {
    data class ResponseDto(
        val response: ListProductDto,
    )

    /**
     * errorCode falls back to 0 and userMessage to empty when the constructor omits them.
     */
    data class ListProductDto(
        val products: List<String>,
        val errorCode: Int = 0,
        val userMessage: String = "",
    )
}
