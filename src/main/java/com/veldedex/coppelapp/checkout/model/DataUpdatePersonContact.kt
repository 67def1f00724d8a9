/*
 * Bundles store id, nickname, PersonDeliveryAddress data and env; only data lacks a default;
 * toString returns storeId.
 */
package com.veldedex.coppelapp.checkout.model

data class DataUpdatePersonContact(
    var storeId: String = "",
    var nickName: String = "",
    var data: PersonDeliveryAddress,
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
