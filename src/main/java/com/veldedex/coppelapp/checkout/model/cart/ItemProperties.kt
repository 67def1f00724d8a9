/*
 * One cart line for update requests, with every field a String defaulting to empty.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class ItemProperties(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    var partNumber: String = ""
) {
    /**
     * Prints only productId.
     */
    override fun toString(): String {
        return productId
    }
}
