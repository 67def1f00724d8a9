/*
 * Holds an error message and code. toString returns only the message.
 */
package com.veldedex.coppelapp.retrofit

data class ErrorResponse(
    var userMessage: String = "",
    var errorCode: String = ""
) {
    override fun toString(): String {
        return userMessage
    }
}
