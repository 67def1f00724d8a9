/*
 * Wraps a ZipCodeResponse as the data payload of a zip code reply.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class ZipCodeData(
    var response: ZipCodeResponse = ZipCodeResponse()
)
