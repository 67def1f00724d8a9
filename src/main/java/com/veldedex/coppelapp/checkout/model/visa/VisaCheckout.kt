/*
 * Holds Visa checkout request fields; Gson writes cvv as "pay_data_cc_cvc" and platform as
 * "plataforma".
 */
package com.veldedex.coppelapp.checkout.model.visa

import com.google.gson.annotations.SerializedName

data class VisaCheckout(
    var orderId: String = "",
    var storeId: String = "",
    @SerializedName("pay_data_cc_cvc")
    var cvv: String = "",
    var paymentInstructionId: String = "",
    @SerializedName("plataforma")
    var platform: String = "",
    var version: String = "",
    var env: String = ""
) {
    /**
     * Replaces the generated data-class toString, so printing shows only orderId and never cvv.
     */
    override fun toString(): String {
        return orderId
    }

}
