/*
 * Bundles storeId, addressId and env; toString yields only storeId.
 */
package com.veldedex.coppelapp.checkout.model

data class DataContactId(
    var storeId: String = "",
    var addressId: String = "",
    var env: String = ""
){
    override fun toString(): String {
        return storeId
    }
}
