/*
 * Models a nested JSON reply whose data.response is a list of categories.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.guest_dto

import com.google.gson.annotations.SerializedName

data class CategoriesResponseDTO(
    val data: ResponseDTO
) {
    data class ResponseDTO(
        val response: ArrayList<CategoriesDTO>
    )

    data class CategoriesDTO(
        var active: Int,
        @SerializedName("clave")
        var key: String,
        var id: Int,
        @SerializedName("img")
        var image: String,
        @SerializedName("nombre")
        var name: String
    )
}
