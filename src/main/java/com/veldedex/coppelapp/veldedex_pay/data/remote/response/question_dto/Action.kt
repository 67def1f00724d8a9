/*
 * Models a JSON action; Gson maps the keys replace_with and search_text onto the camelCase fields.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto

import com.google.gson.annotations.SerializedName

data class Action(
    val action: String,
    @SerializedName("replace_with") val replaceWith: String,
    @SerializedName("search_text") val searchText: String,
    val type: String
)
