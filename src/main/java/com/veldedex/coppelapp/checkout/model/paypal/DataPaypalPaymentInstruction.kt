/*
 * Carries the PayPal payment-instruction fields as strings; Gson's @SerializedName maps several to
 * other JSON keys, so for example selectChannel is written as salechannel and flagRisk as
 * FlagRiesgo.
 */
package com.veldedex.coppelapp.checkout.model.paypal

import com.google.gson.annotations.SerializedName

data class DataPaypalPaymentInstruction (
    @SerializedName("FlagRiesgo")
    var flagRisk: String = "",
    @SerializedName("IdPlayer")
    var idPlayer: String = "",
    var addressId: String = "",
    var blackbox: String = "xyzN34=",
    var ipAddress: String = "ipAddress",
    var payMethodIdWCS: String = "",
    @SerializedName("salechannel")
    var selectChannel: String = "APP",
    var storeId: String = "",
    @SerializedName("typeservice")
    var typeService: String = "",
    @SerializedName("paypal_token")
    var paypalToken: String = "",
    @SerializedName("payerid")
    var payerId: String = "",
    @SerializedName("userType")
    var userType: String = "R",
    var secondPI: String = ""
) {

    /**
     * toString returns just payMethodIdWCS, so the token and payer fields stay out of any printed
     * form.
     */
    override fun toString(): String {
        return payMethodIdWCS
    }
}
