/*
 * Mutable payload pairing an order id with a required credit payment instruction and an optional
 * card instruction; plataforma defaults to android.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class OnClickPurchaseFinishBody(
    var storeId : String = "",
    var orderId : String = "",
    var pagoInicial : String? = null,
    var paymentInstruction : CreditPaymentInstruction = CreditPaymentInstruction(),
    var secondPI : CardPaymentInstruction? = null,
    var plataforma : String = "android",
    var version : String = "",
    var cityId : String = "",
    var env : String = ""
) {
    /**
     * Text form is storeId alone, hiding the other fields.
     */
    override fun toString(): String {
        return "$storeId"
    }
}
