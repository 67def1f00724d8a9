/*
 * Screen state for finishing a payment: a loading flag, the optional result and error text.
 */
package com.veldedex.coppelapp.features.payment.domain.model

data class FinishPaymentState(
    val isLoading: Boolean = false,
    val finishPayment: FinishPayment? = null,
    val error: String = ""
)
