/*
 * Data holder that carries one order-start Appsflyer events instance for checkout analytics.
 */
package com.veldedex.coppelapp.checkout.domain.analytics

import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.OrderStartAppsflyerEvents

data class CheckoutAnalytics(
    val orderStartAppsflyerEvents: OrderStartAppsflyerEvents
)
