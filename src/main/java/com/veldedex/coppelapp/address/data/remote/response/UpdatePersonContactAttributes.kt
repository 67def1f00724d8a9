/*
 * A single key/value string pair, with both parts defaulting to empty strings.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class UpdatePersonContactAttributes(
    var key: String = "",
    var value: String = ""
)
