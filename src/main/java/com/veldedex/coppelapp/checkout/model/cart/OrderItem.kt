/*
 * A cart order line like ItemProperties, with an extra catEnfield2 string.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class OrderItem(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    var catEnfield2: String = "",
    var partNumber: String = ""
) {
    /**
     * Prints only productId.
     */
    override fun toString(): String {
        return productId
    }
}
