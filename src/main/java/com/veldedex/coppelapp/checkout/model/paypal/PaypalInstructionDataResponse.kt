/*
 * Models a response made of raw Gson item objects and an order read from the JSON key "orden".
 */
package com.veldedex.coppelapp.checkout.model.paypal

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class PaypalInstructionDataResponse (
    val items: ArrayList<JsonObject> = ArrayList(),
    @SerializedName("orden")
    var order: PaypalInstructionOrder = PaypalInstructionOrder()
)
