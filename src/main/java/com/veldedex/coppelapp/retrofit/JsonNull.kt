package com.veldedex.coppelapp.retrofit

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A missing key or a JSON null gives "". Objects and arrays throw from asString.
 */
infix fun JsonObject.getNullable(key: String): String {
    get(key).also { jsonElement ->
        return if (jsonElement.isNullOrJsonNull()) ""
        else jsonElement.asString
    }
}

/**
 * The same read, called with the object as argument: getNullable(jsonObject, key).
 */
@JvmName("getNullableOf")
fun getNullable(jsonObject: JsonObject, key: String): String = jsonObject.getNullable(key)

private fun JsonElement?.isNullOrJsonNull(): Boolean = this == null || this.isJsonNull
