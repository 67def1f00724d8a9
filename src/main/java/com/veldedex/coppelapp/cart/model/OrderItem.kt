package com.veldedex.coppelapp.cart.model

data class OrderItem(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    var catEnfield2: String = "",
    var partNumber: String = ""
) {
    /**
     * Only productId is returned; the quantity and ids never appear in string output.
     */
    override fun toString(): String {
        return productId
    }
}
