/*
 * Holds fingerprint flags, an error code and a user message, each with a default value.
 */
package com.veldedex.coppelapp.home.model

data class UserFingerPrint(
    var fingerPrint: Boolean = false,
    var tieneHuellaReal: Boolean = false,
    var errorCode: String = "",
    var userMessage: String = "") {
    /**
     * Prints only fingerPrint, so the result is "true" or "false".
     */
    override fun toString(): String {
        return fingerPrint.toString()
    }
}
