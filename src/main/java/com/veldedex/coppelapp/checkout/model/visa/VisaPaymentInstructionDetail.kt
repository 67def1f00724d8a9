/*
 * Holds a result made of order id, error code, user message and a PaymentInstruction list, all
 * empty by default.
 */
package com.veldedex.coppelapp.checkout.model.visa

import java.util.ArrayList

import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstruction

data class VisaPaymentInstructionDetail(
    var orderId: String = "",
    var errorCode: String = "",
    var userMessage: String = "",
    var paymentInstruction: ArrayList<PaymentInstruction> = arrayListOf()
) {
    /**
     * The string form is orderId alone, so the other fields never appear.
     */
    override fun toString(): String {
        return orderId
    }
}
