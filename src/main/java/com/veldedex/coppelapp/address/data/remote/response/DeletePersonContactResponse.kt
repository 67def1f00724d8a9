/*
 * Carries the delete result's error code and user message, and both start as empty strings.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class DeletePersonContactResponse (
    var errorCode: String = "",
    var userMessage: String = ""
)
