/*
 * Groups order items with the store, city, environment and combos values that go with them.
 */
package com.veldedex.coppelapp.product.model

import com.veldedex.coppelapp.helpers.Helpers

import java.util.ArrayList

/**
 * A preference default is read again each time the constructor is called without that argument.
 */
data class ProductCart(
    var storeId: String = Helpers.getPrefe("storeid_default", ""),
    var orderItem: List<ProductOrderItem> = ArrayList(),
    var idCiudad: String = Helpers.getPrefe("num_ciudad", ""),
    var env: String = "",
    var combos: String = ""
) {
    override fun toString(): String {
        return idCiudad
    }
}
