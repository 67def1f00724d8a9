package com.veldedex.coppelapp.checkout.model.visa

import com.google.gson.annotations.SerializedName

/**
 * JSON keys "piId" and "billing_address_id" map to the renamed properties; payMethodId uses its
 * own name.
 */
data class PaymentInstruction(
        var payMethodId: String = "",
        @SerializedName("piId")
        var paymentInstructionId: String = "",
        @SerializedName("billing_address_id")
        var billingAddressId: String = ""
) {
    /**
     * Return a string representing the payment instruction
     *
     * @return The paymentInstructionId
     */
    override fun toString(): String {
        return paymentInstructionId
    }
}
