/*
 * Wraps a CreditInstructionsData under response and prints only its orderId.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class CreditPaymentInstructionsData(
    var response: CreditInstructionsData = CreditInstructionsData()
) {
    override fun toString(): String {
        return response.orderId
    }
}
