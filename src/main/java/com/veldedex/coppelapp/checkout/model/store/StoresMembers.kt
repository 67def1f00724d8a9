package com.veldedex.coppelapp.checkout.model.store

data class StoresMembers(
    var address: String = "",
    var city: String = "",
    var id: String = "",
    var lalitud: String = "",
    var longitude: String = "",
    var name: String = "",
    var phone: String = "",
    var schedule: String = "",
    var state: String = "",
    var pickUpStoreId: String = ""
) {
    /**
     * Return a string representing the store
     *
     * @return Name of the store
     */
    override fun toString(): String {
        // Views that render items through toString, such as ArrayAdapter, show only the store
        // name.
        return name
    }
}
