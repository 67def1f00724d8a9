/*
 * Models a nested JSON reply whose data.response holds a single banner's image, description and
 * title.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.guest_dto

data class BannerResponseDTO(
    val data: ResponseDTO
) {
    data class ResponseDTO(
        val response: BannerDTO
    )

    data class BannerDTO(
        var image: String,
        var description: String,
        var title: String,
    )
}
