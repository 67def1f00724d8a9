/*
 * Inventory lookup for a list of SKUs. The store and city IDs default to stored preferences, read
 * each time an instance is built.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers

data class InventoryRequest(
    var storeId: String = Helpers.getPrefe("storeid_default", ""),
    var skus: ArrayList<String> = arrayListOf(),
    var cityId: String = Helpers.getPrefe("num_ciudad", ""),
    var env: String = ""
)
