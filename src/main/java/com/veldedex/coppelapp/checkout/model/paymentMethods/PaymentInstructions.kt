/*
 * Wraps a single payment instruction id, and toString returns that id.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class PaymentInstructions(var piId:String = "") {
    override fun toString() = piId
}
