package com.veldedex.coppelapp.checkout.model.paypal

/**
 * Holds one id string that defaults to empty, so it can be built with no arguments.
 */
data class PaymentInstruction(val piId: String = "")
