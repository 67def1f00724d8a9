/*
 * Pairs Meta, defaulting to Meta(), with payment-instruction data that must be supplied.
 */
package com.veldedex.coppelapp.checkout.model.paypal

import com.veldedex.coppelapp.retrofit.Meta

data class PaypalPaymentInstructionResponse(
  var meta: Meta = Meta(),
  var data: PaypalPaymentInstructionData
)
