/*
 * Holds a status, a numeric error code and a user message; toString returns only estatus.
 */
package com.veldedex.coppelapp.home.model

data class Punctuality(
    var estatus: String = "",
    var errorCode: Int = 0,
    var userMessage: String = ""
) {
    override fun toString(): String {
        return estatus
    }
}
