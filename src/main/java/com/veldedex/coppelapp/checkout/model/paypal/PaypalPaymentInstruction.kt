/*
 * Holds an order's payment instructions, resource name, error code and user message; every field
 * defaults to empty or zero.
 */
package com.veldedex.coppelapp.checkout.model.paypal

import java.util.ArrayList

data class PaypalPaymentInstruction(
  val orderId: String = "",
  val paymentInstruction: ArrayList<PaymentInstruction> = ArrayList(),
  val resourceName: String = "",
  var errorCode: Int = 0,
  var userMessage: String = ""
)
