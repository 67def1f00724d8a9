/*
 * Holds a cart response as a data class whose mutable fields default to empty strings, an empty
 * item list and a default SaleResume, so it can be built with no arguments; totals and counts stay
 * as strings.
 */
package com.veldedex.coppelapp.checkout.model.cart

import com.veldedex.coppelapp.cart.model.SaleResume
import java.util.ArrayList

data class ResponseCart(
    var buyerId: String = "",
    var grandTotal: String = "",
    var lastUpdateDate: String = "",
    var orderId: String = "",
    var orderItem: ArrayList<CartOrderItem> = ArrayList(),
    var saleResume: SaleResume = SaleResume(),
    var orderStatus: String = "",
    var recordSetComplete: String = "",
    var recordSetCount: String = "",
    var recordSetStartNumber: String = "",
    var recordSetTotal: String = "",
    var shipAsComplete: String = "",
    var totalAdjustment: String = "",
    var totalProductPrice: String = "",
    var totalProductQuantity: String = "",
    var amountLimit: String = "",
    var shippingCopyCost: String = "",
) {
    /**
     * Prints only the order id, not every field as a data class would by default.
     */
    override fun toString(): String {
        return orderId
    }
}
