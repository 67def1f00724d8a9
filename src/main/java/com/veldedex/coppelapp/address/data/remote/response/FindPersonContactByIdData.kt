/*
 * Holds one FindPersonContactByIdResponse, which defaults to a freshly constructed empty one.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class FindPersonContactByIdData(
    var response: FindPersonContactByIdResponse = FindPersonContactByIdResponse()
)
