/*
 * Carries a store id, nickname and environment; every field defaults to an empty string.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class DeletePersonContact(
    var storeId: String = "",
    var nickName: String = "",
    var env: String = ""
)
