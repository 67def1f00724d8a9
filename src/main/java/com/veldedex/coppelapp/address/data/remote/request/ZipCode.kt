/*
 * Mutable location record whose fields all default to empty text.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class ZipCode(
    var country: String = "",
    var state: String = "",
    var city: String = "",
    var neighborhood: String = "",
    var env: String = ""
) {
    /**
     * Printing shows only country and leaves out the other fields.
     */
    override fun toString(): String {
        return country
    }
}
