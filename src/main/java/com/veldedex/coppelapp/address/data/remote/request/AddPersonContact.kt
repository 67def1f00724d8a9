/*
 * Holds a store id, a delivery address and an environment for adding a contact.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class AddPersonContact(
    var storeId: String = "",
    var data: PersonDeliveryAddress = PersonDeliveryAddress(),
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
