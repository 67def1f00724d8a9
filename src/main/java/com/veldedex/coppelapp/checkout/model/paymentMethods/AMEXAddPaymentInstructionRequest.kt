/*
 * Card payment instruction request holding card, store, address, order and risk fields, all
 * mutable with defaults, where saveCard alone starts true.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class AMEXAddPaymentInstructionRequest (
    var cardNumber: String = "",
    var expirationMonth: String = "",
    var expirationYear: String = "",
    var securityCode: String = "",
    var payMethodIdWCS: String = "",
    var storeId: String = "",
    var addressId: String = "",
    var blackbox: String = "",
    var ipAddress: String = "",
    var saveCard: Boolean = true,
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var orderId: String = "",
    var env: String = ""
){
    /**
     * Shows "****" plus the last four characters, so "123456789012345" gives "****2345" and a
     * shorter number appears whole; securityCode never appears.
     */
    override fun toString(): String {
        return "****" + cardNumber.takeLast(4);
    }
}
