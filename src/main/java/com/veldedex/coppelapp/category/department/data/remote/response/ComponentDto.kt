/*
 * Gson model of one component: a type string and an untyped JSON data payload, both defaulting
 * empty.
 */
package com.veldedex.coppelapp.category.department.data.remote.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ComponentDto(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("data") val data: JsonObject = JsonObject()
)
