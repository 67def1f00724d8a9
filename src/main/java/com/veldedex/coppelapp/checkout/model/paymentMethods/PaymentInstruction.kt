/*
 * Wraps a payment instruction id that Gson reads from the piId field; prints as the id.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import com.google.gson.annotations.SerializedName

data class PaymentInstruction(@SerializedName("piId") var paymentInstructionId: String = "") {
    override fun toString(): String {
        return paymentInstructionId
    }
}
