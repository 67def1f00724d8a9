/*
 * Holds the save-for-later reply: meta beside data, whose response lists product strings with an
 * error code and a user message that default to 0 and "".
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.save_for_later_dto

import com.veldedex.coppelapp.retrofit.Meta

class SaveForLaterResponseDTO(
    val data: ResponseDto,
    val meta: Meta
) {

    data class ResponseDto(val response: ListProductDto)

    data class ListProductDto(
        val products: List<String>,
        val errorCode: Int = 0,
        val userMessage: String = "",
    )
}
