package com.veldedex.coppelapp.checkout.model.paypal

/**
 * Wraps the response in one required field that has no default value.
 */
data class PaypalInstructionData(
    val response: PaypalInstructionDataResponse
)
