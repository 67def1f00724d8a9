/*
 * Holds the nested contact validation result, defaulting to an empty
 * ValidAllPersonContactResponse.
 */
package com.veldedex.coppelapp.address.model.data.remote.response

data class ValidAllPersonContactData(
    var response: ValidAllPersonContactResponse = ValidAllPersonContactResponse()
)
