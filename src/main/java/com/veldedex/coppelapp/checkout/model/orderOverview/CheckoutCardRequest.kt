/*
 * Mutable card-checkout data; every field is a String defaulting to empty, except plataforma,
 * which defaults to android.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class CheckoutCardRequest (
    var storeId: String = "",
    var orderId: String = "",
    var paymentInstructionId: String = "",
    var pay_data_cc_cvc: String = "",
    var pay_data_account: String = "",
    var pay_data_expire_month: String = "",
    var pay_data_expire_year: String = "",
    var plataforma: String = "android",
    var version: String = "",
    var env: String = ""
) {
    /**
     * Prints only storeId, replacing the data-class default, so card fields stay out of the text.
     */
    override fun toString(): String {
        return storeId
    }
}
