/*
 * Mutable holder of an order's site-to-store items, the chosen store and city, recipient and
 * client contact details, address and pickup store ids and env. Every field defaults to blank or
 * empty, and toString returns only storeNumber.
 */
package com.veldedex.coppelapp.checkout.model.store

import com.veldedex.coppelapp.cart.model.DataSiteToStore

data class DataSaveSiteToStore(
        var orderId: String = "",
        var items: ArrayList<DataSiteToStore> = ArrayList(),
        var storeNumber: String = "",
        var cityVeldedex: String = "",
        var nameRecipient: String = "",
        var surnameRecipient: String = "",
        var phoneRecipient: String = "",
        var phoneType: String = "",
        var nameClient: String = "",
        var surnameClient: String = "",
        var emailClient: String = "",
        var phoneClient: String = "",
        var addressId: String = "",
        var pickUpStoreId: String = "",
        var env: String = ""
) {
    override fun toString(): String {
        return storeNumber
    }
}
