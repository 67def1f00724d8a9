/*
 * Carries the validation outcome: a numeric valid flag, an error code and a user-facing message.
 */
package com.veldedex.coppelapp.address.model.data.remote.response

data class ValidAllPersonContactResponse(
    var valid: Int = 0,
    var errorCode: String = "",
    var userMessage: String = ""
)
