/*
 * Holds the status strings of a credit reply and its CreditData, which Gson reads from the JSON
 * key data.
 */
package com.veldedex.coppelapp.checkout.model.credit.response

import com.google.gson.annotations.SerializedName

data class CreditMessages (
    @SerializedName("data")
    var creditData: CreditData = CreditData(),
    var code:String = "",
    var message:String = "",
    var errorCode:String = "",
    var userMessage:String = ""
    ){

    override fun toString(): String = message

}
