/*
 * Holds one add-to-cart entry, defaulting to a single MXN-priced product unit.
 */
package com.veldedex.coppelapp.product.model

data class AddToCartData(
    var contentId: String = "",
    var contentType: String = "product",
    var currency: String = "MXN",
    var price: Double = 0.0,
    var quantity: String = "1"
) {
    /**
     * String form is contentId alone.
     */
    override fun toString(): String = contentId
}
