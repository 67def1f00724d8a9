/*
 * Holds an error's method, user message and code; toString returns method alone.
 */
package com.veldedex.coppelapp.checkout.model

data class DataError(
    var method: String = "",
    var userMessage: String = "",
    var errorCode: String = ""
) {
    override fun toString(): String {
        return method
    }
}
