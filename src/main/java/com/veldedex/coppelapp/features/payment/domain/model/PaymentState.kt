/*
 * Immutable snapshot holding a loading flag, an optional Payments result and error text.
 */
package com.veldedex.coppelapp.features.payment.domain.model

data class PaymentState(
    val isLoading: Boolean = false,
    val payments:Payments? = null,
    val error: String = ""
)
