/*
 * Result holder with an order id, a numeric error code defaulting to zero, and a user message.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class OnClickPurchaseFinishData(
    var orderId : String = "",
    var errorCode : Int = 0,
    var userMessage : String =""
) {
    override fun toString(): String {
        return "$orderId"
    }
}
