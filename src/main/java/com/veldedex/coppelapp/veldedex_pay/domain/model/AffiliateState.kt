/*
 * Immutable snapshot combining a loading flag, an optional affiliate list and error text.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class AffiliateState (
    val isLoading: Boolean = false,
    val affiliate: ArrayList<Affiliate>? = null,
    val error: String = ""
)
