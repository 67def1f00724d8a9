/*
 * Wraps one required PaypalPaymentInstruction under the field name response.
 */
package com.veldedex.coppelapp.checkout.model.paypal

data class PaypalPaymentInstructionData (
  val response: PaypalPaymentInstruction
)
