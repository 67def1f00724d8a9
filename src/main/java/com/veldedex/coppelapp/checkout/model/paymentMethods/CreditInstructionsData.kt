/*
 * Carries an order id with lists of instruction errors and payment instructions. Gson reads the
 * instructions from the JSON key paymentInstruction.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import com.google.gson.annotations.SerializedName

data class CreditInstructionsData(
    var orderId : String = "",
    var errors : List<InstructionsErrors> = ArrayList(),
    @SerializedName("paymentInstruction")
    var paymentInstructions : List<PaymentInstructions> = ArrayList(),
){
    /**
     * Prints orderId alone.
     */
    override fun toString(): String {
        return orderId
    }
}
