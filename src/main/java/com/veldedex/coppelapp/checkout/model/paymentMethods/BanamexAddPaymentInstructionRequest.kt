/*
 * Holds card details and order context for adding a Banamex payment instruction, in one mutable
 * data class.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

/**
 * Every property has a default (empty string, or false for eglobal), so an empty instance can be
 * built and filled in field by field.
 */
data class BanamexAddPaymentInstructionRequest(
    var cardNumber: String = "",
    var expirationMonth: String = "",
    var expirationYear: String = "",
    var securityCode: String = "",
    var payMethodIdWCS: String = "",
    var storeId: String = "",
    var addressId: String = "",
    var blackbox: String = "",
    var pagoInicial: String = "",
    var cardBrand: String = "",
    var eglobal: Boolean = false,
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var ipAddress: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return cardNumber
    }
}
