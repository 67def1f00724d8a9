/*
 * Summarises one product line of an order for display, with its description, image, size, seller,
 * price entries and availability. Quantity is an Int while prices stay strings, so getTotal parses
 * price to compute the line total.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

import com.veldedex.coppelapp.checkout.model.cart.CartPrice

data class OrderResume(
    var productId : String = "",
    var description : String = "",
    var price : String = "",
    var image : String = "",
    var quantity : Int = 0,
    var size : String = "",
    var hasSize : Boolean = false,
    var orderItemId : String = "",
    var uniqueId : String = "",
    var partNumber : String = "",
    var available : Boolean = false,
    var cartPrices : ArrayList<CartPrice> = arrayListOf(),
    var orderItemPrice: String = "",
    var discountApplied: String = "",
    var catEntField2: String = "",
    var isMarketplace: Boolean = false,
    var sellerName: String = "",
) {
    fun getTotal() : Double {
        return price.toDouble() * quantity
    }

    /**
     * The printed form is just productId.
     */
    override fun toString(): String {
        return productId
    }
}
