/*
 * Holds the fields of a request for cash payment instructions. Each field is a mutable String that
 * defaults to empty, so an instance can be built with no arguments and filled in field by field.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class CashPaymentInstructionRequest(
    var orderId : String = "",
    var addressId : String = "",
    var payMethodIdWCS : String = "",
    var ipAddress : String = "",
    var establishmentId : String = "",
    var establishmentName : String = "",
    var userType : String = "",
    var blackbox : String = "",
    var storeId : String = "",
    var salechannel : String = "",
    var typeservice : String = "",
    var IdPlayer : String = "",
    var FlagRiesgo : String = "",
    var pagoInicial : String = ""
){
    /**
     * Returns only orderId, so logging an instance shows none of the other fields.
     */
    override fun toString(): String {
        return orderId
    }
}
