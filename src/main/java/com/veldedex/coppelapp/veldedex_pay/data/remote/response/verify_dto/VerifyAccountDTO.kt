/*
 * Gson-mapped account verification response: a meta block plus data wrapping one AccountDTO.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.verify_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

data class VerifyAccountDTO(
    val meta: Meta,
    val data: ResponseDTO
) {

    data class ResponseDTO(
        val response: AccountDTO
    )

    /**
     * No property has a default. The JSON keys puntuality and specialSituation bind to punctuality
     * and situation; the other properties use their own names.
     */
    data class AccountDTO(
        val creditAge: Boolean,
        @SerializedName("puntuality")
        val punctuality: String,
        @SerializedName("specialSituation")
        val situation: Boolean,
        val digitalClient: Boolean
    )
}
