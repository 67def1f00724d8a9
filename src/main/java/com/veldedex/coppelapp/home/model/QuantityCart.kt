/*
 * Pairs a store id with an env value; toString returns only storeId.
 */
package com.veldedex.coppelapp.home.model

data class QuantityCart(
    var storeId: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
