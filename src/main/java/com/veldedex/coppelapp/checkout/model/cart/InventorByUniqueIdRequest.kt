/*
 * Bundles store, city, environment and SKU strings for an inventory lookup; toString prints only
 * storeId.
 */
package com.veldedex.coppelapp.checkout.model.cart

import java.util.ArrayList

data class InventorByUniqueIdRequest(
    var storeId: String = "",
    var skus: ArrayList<String> = arrayListOf(),
    var cityId: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
