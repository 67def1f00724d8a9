/*
 * Holds the loading flag, the loaded credit quote, or the error message for a credit quote
 * request.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote

data class CreditQuoteState(
    val isLoading: Boolean = false,
    val creditQuote: CreditQuote? = null,
    val error: String? = null
)
