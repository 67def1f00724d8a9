/*
 * Holds an order's checkout detail: totals, status, buyer, item and payment-instruction lists, and
 * message and error fields. Every property has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.veldedex.coppelapp.checkout.model.visa

import com.veldedex.coppelapp.checkout.model.ErrorMembers

import java.util.ArrayList

data class VisaCheckoutDetail(
    var userMessage: String = "",
    var errorCode: String = "",
    var errorMessage: String = "",
    var orderId: String = "",
    var lastUpdateDate: String = "",
    var grandTotal: String = "",
    var totalProductPrice: String = "",
    var orderStatus: String = "",
    var buyerId: String = "",
    var orderItem: ArrayList<OrderItem> = arrayListOf(),
    var paymentInstruction: ArrayList<PaymentInstruction> = arrayListOf(),
    var errors: List<ErrorMembers> = mutableListOf()
) {
    /**
     * Prints only orderId instead of the generated listing of every field.
     */
    override fun toString(): String {
        return orderId
    }
}
