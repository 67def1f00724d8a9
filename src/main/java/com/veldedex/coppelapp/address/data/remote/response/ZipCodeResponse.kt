/*
 * Innermost zip code result: an id, an error code and a user message, all strings.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class ZipCodeResponse(
    var zipCodeId: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
