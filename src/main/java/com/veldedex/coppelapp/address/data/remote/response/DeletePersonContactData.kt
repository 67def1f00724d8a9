/*
 * Holds the delete-contact result under a field named response, which starts as an empty instance.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class DeletePersonContactData (
    var response: DeletePersonContactResponse = DeletePersonContactResponse()
)
