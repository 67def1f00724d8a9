/*
 * Pairs storeId and env with a PersonDeliveryAddress; toString returns only storeId.
 */
package com.veldedex.coppelapp.checkout.model

data class DataAddPersonContact(
    var storeId: String = "",
    var data: PersonDeliveryAddress,
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
