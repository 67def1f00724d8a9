package com.veldedex.coppelapp.checkout.model.visa

data class OrderItem(
    var quantity: String = "",
    var partNumber: String = "",
    var unitPrice: String = "",
    var productId: String = "",
    var orderItemPrice: String = "",
    var addressId: String = "",
    var createDate: String = ""
){
    /**
     * Return a string representing the order item
     *
     * @return The productId
     */
    override fun toString(): String {
        // Only productId, so toString-based output shows the product but not the quantity or
        // price.
        return productId
    }

}
