/*
 * Request body carrying only a store ID, empty by default.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class ValidAllPersonContact (
    var storeId: String = ""
)
