/*
 * Paged contact request; storeId reads the saved preference each time an instance is built without
 * one.
 */
package com.veldedex.coppelapp.address.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers

data class GetAllPersonContact(
    var storeId: String = Helpers.getPrefe("storeid_default"),
    var pageSize: String = "12",
    var pageNumber: String = "1",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
