/*
 * Holds an error's code, key, message and parameters, plus errorBanco.
 */
package com.veldedex.coppelapp.checkout.model

data class ErrorMembers(
    var errorCode: String = "",
    var errorKey: String = "",
    var errorMessage: String = "",
    var errorParameters: String = "",
    var errorBanco: String = ""
) {
    /**
     * Text form is errorCode alone.
     */
    override fun toString(): String {
        return errorCode
    }
}
