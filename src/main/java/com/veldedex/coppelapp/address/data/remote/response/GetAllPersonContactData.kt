/*
 * Holds the contact-list reply body under a response key, defaulting to an empty response.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class GetAllPersonContactData(
    var response: GetAllPersonContactResponse = GetAllPersonContactResponse()
)
