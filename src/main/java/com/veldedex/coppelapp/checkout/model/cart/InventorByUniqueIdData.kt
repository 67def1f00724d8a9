/*
 * Wraps the inventory response; toString prints the inner SKU list and leaves out errorCode.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class InventorByUniqueIdData(
    var response: InventorByUniqueId = InventorByUniqueId()
) {
    override fun toString(): String {
        return response.skus.toString()
    }
}
