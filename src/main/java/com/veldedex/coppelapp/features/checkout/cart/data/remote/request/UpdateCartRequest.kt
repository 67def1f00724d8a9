/*
 * Cart update request whose store and city default from stored preferences.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers

data class UpdateCartRequest(
    var storeId: String = Helpers.getPrefe("storeid_default", ""),
    var orderItem: ArrayList<ItemProperties> = ArrayList(),
    var idCiudad: String = Helpers.getPrefe("num_ciudad",""),
    var shippingTag: String = "true",
    var env:String = ""
)
