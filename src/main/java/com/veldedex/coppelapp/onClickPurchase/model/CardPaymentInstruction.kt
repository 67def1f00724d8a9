/*
 * Holds the card details for a payment. Every field is a mutable string that defaults to empty, so
 * an instance can be created blank and filled in step by step.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class CardPaymentInstruction (
    var blackbox : String = "",
    var cardBrand : String = "",
    var cybstoken : String = "",
    var bin : String = "",
    var lastFour : String = "",
    var expirationMonth : String = "",
    var expirationYear : String = "",
    var pagoInicial : String = "",
    var payMethodIdWCS : String = "",
    var securityCode: String = "",
    var devFingerprint: String = "",
    var FlagRiesgo: String = "",
    var save: String = "",
    var isSavedCard : String = ""
){
    // The string form is the card token alone
    override fun toString(): String {
        // Because this overrides the generated toString, string templates and logging show only
        // the token, never the security code or other fields.
        return cybstoken
    }
}
