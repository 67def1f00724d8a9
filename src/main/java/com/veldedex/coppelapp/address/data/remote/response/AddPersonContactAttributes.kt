/*
 * Holds one key and value text pair, both defaulting to empty.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class AddPersonContactAttributes(
    var key: String = "",
    var value: String = ""
)
