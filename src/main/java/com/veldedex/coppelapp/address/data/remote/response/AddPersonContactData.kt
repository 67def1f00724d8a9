/*
 * Wraps an AddPersonContactResponse, which is created empty when none is given.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class AddPersonContactData(
    var response: AddPersonContactResponse = AddPersonContactResponse()
)
