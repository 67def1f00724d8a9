/*
 * Holds storeId, pageSize, pageNumer and env as strings; toString returns only storeId.
 */
package com.veldedex.coppelapp.checkout.model

data class DataAllPersonContact(
    var storeId: String = "",
    var pageSize: String = "",
    var pageNumer: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
