/*
 * Carries SKU inventory results with an error code; toString shows the SKU list alone.
 */
package com.veldedex.coppelapp.checkout.model.cart

import java.util.ArrayList

data class InventorByUniqueId(
    val skus: ArrayList<Skus> = arrayListOf(),
    var errorCode: String = ""
) {
    override fun toString(): String {
        return skus.toString()
    }
}
