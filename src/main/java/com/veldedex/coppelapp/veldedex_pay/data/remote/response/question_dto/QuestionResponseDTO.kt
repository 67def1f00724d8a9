/*
 * Gson-mapped classes for a question response: a meta block, then data, which holds response,
 * which holds the question list under the JSON key resultado. Every property has a default, so
 * each class can be built with no arguments.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class QuestionResponseDTO(
    val meta: Meta = Meta(),
    val data: ResponseDTO = ResponseDTO()
) {
    data class ResponseDTO(
        val response: ResponseListDTO = ResponseListDTO()
    )
    /**
     * The JSON key resultado binds to response, which is a var, unlike the other properties here.
     */
    data class ResponseListDTO(
        @SerializedName("resultado")
        var response: ArrayList<QuestionDTO> = arrayListOf()
    )
    data class QuestionDTO(
        val actions: List<Action> = arrayListOf(),
        val active: Int = 0,
        val id: Int = 0,
        val internet: Internet = Internet(),
        @SerializedName("negocios")
        val business: Business = Business(),
        val questions: String = "",
        val title: String = ""
    )
}
