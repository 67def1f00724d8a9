/*
 * Holds twelve mutable string fields, each defaulting to empty, so a caller can fill only what it
 * has; copies and equality come from the data class.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class BankPaymentInstructionRequest (
    var orderId: String = "",
    var storeId: String = "",
    var addressId: String = "",
    var blackbox: String = "",
    var payMethodIdWCS: String = "",
    var montoCompra: String = "",
    var ipAddress: String = "",
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var env: String = ""
) {
    /**
     * Overrides the generated form so string templates print only orderId, which is empty unless
     * set, and none of the other eleven fields.
     */
    override fun toString(): String {
        return orderId
    }
}
