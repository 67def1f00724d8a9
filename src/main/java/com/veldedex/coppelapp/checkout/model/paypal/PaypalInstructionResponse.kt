/*
 * Pairs Meta, defaulting to Meta(), with instruction data that must always be supplied.
 */
package com.veldedex.coppelapp.checkout.model.paypal

import com.veldedex.coppelapp.retrofit.Meta

data class PaypalInstructionResponse(
  var meta: Meta = Meta(),
  var data: PaypalInstructionData
)
