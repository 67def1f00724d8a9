/*
 * Groups card, expiry, security code, store, address, order and device fields for adding a payment
 * instruction into one mutable data class.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

/**
 * Every property has a default, so an empty instance can be built and then filled in field by
 * field; saveCard alone defaults to true.
 */
data class AMEXEmployeeAddPaymentInstructionRequest(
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
    var pagoEmpleado: String = "",
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var orderId: String = "",
    var env: String = ""
) {
    /**
     * Replaces the generated toString, so the text form is the card number alone and shows none of
     * the other fields.
     */
    override fun toString(): String {
        return this.cardNumber
    }
}
