/*
 * Bundles three cart analytics objects so they travel as one value: a generic cart event, a
 * view-cart event and a remove-from-cart event.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.CartAnalyticsEvent
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.RemoveFromCartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.ViewCartAnalytics

data class CartAnalyticsEvents(
    val cartAnalyticsEvent: CartAnalyticsEvent,
    val viewCartAnalytics: ViewCartAnalytics,
    val removeFromCartAnalytics: RemoveFromCartAnalytics,
)
