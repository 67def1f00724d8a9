/*
 * Gathers the data for one payment request as mutable String properties that all default to empty,
 * so a caller can fill them in over several steps before sending.
 */
package com.veldedex.coppelapp.checkout.model.visa

data class VisaPaymentInstruction(
    var FlagRiesgo: String = "",
    var IdPlayer: String = "",
    var addressId: String = "",
    var blackbox: String = "",
    var cardBrand: String = "",
    var cybstoken: String = "",
    var bin: String = "",
    var lastFour: String = "",
    var expirationMonth: String = "",
    var expirationYear: String = "",
    var ipAddress: String = "",
    var pagoInicial: String = "",
    var payMethodIdWCS: String = "",
    var salechannel: String = "",
    var securityCode: String = "",
    var storeId: String = "",
    var typeservice: String = "",
    var devFingerprint: String = "",
    var userType: String = "",
    var save: String = "",
    var isSavedCard: String = "",
    var env: String = ""
) {
    /**
     * This replaces the data-class default, so printing or interpolating an instance yields only
     * bin and never the other properties such as securityCode or cybstoken.
     */
    override fun toString(): String {
        return bin
    }
}
