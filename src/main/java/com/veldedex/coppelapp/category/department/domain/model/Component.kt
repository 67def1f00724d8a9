/*
 * Holds a component's type tag and raw JSON payload, defaulting to empty values.
 */
package com.veldedex.coppelapp.category.department.domain.model

import com.google.gson.JsonObject

data class Component(
    val type: String = "",
    val data: JsonObject = JsonObject()
)
