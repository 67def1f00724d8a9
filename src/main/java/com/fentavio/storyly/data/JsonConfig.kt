/*
 * Sets up a kotlinx JSON builder so decoding ignores unknown keys.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
    }
}
