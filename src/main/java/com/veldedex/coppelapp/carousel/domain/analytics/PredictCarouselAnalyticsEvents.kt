/*
 * Groups the product-detail add-to-cart analytics with the carousel add-to-cart event logger in
 * one value.
 */
package com.veldedex.coppelapp.carousel.domain.analytics

import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartAnalytics

data class PredictCarouselAnalyticsEvents(
    val addToCartAnalytics: AddToCartAnalytics,
    val addToCartPredictProductEvent: AddToCartPredictProductEvent
)
