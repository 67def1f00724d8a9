/*
 * Carries the card, expiry, security code, store, address and channel values for a request that
 * adds an AMEX credit payment instruction.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

/**
 * Every property is a var with a default, so an instance can be built with no arguments and filled
 * field by field; saveCard alone starts as true rather than empty.
 */
data class AMEXCreditVeldedexAddPaymentInstructionRequest (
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
    var pagoInicial: String = "",
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return cardNumber
    }
}
