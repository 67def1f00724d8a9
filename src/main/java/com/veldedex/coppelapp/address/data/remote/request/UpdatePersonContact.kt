/*
 * Pairs a store ID and nickname with one address.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class UpdatePersonContact(
    var storeId: String = "",
    var nickName: String = "",
    var data: PersonDeliveryAddress = PersonDeliveryAddress(),
    var env: String =""
) {
    /**
     * Renders only the store ID.
     */
    override fun toString(): String {
        return storeId
    }
}
