/*
 * One subscription screen snapshot: loading flag, loaded subscription, or error text, with empty
 * meaning none.
 */
package com.veldedex.coppelapp.veldedex_max.presentation

import com.veldedex.coppelapp.veldedex_max.domain.model.Subscription

data class SubscriptionState(
    val isLoading: Boolean = false,
    val isEnrolled: Subscription? = null,
    val error: String = ""
)
