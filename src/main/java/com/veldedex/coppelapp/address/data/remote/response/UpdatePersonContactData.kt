/*
 * Wraps the update-contact reply body under a response key, defaulting to an empty response.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class UpdatePersonContactData(
    var response: UpdatePersonContactResponse = UpdatePersonContactResponse()
)
