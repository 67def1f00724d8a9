/*
 * Carries one order id; toString returns just that id, nothing else.
 */
package com.veldedex.coppelapp.checkout.model.paypal

data class PaypalInstructionRequest(
  val orderId: String = ""
) {
    override fun toString(): String = orderId
}
