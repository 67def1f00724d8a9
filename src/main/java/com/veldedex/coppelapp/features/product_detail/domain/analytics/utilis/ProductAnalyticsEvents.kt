/*
 * Groups the analytics objects used by the product-detail feature into one immutable value, so
 * they can be passed around as a single value instead of thirteen separate ones. Eleven come from
 * the feature's own analytics package; the AppsFlyer and Facebook ones come from core packages.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis

import com.veldedex.coppelapp.core.domain.appsflyer.use_case.ProductAppsFlyerEvents
import com.veldedex.coppelapp.core.domain.facebook.analytics.AddToCartEvent
import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartSuccessAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.CarouselViewAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.CreditQuoteAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.Photos360Analytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ProductDetailAnalyticsEvent
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ScreenViewAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.SelectItemAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.SizesGuideAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ViewItemAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ViewItemListAnalytics

/**
 * Every property is a non-null val with no default, so a caller must supply all thirteen at
 * construction. As a data class, equality, hashCode and copy cover all of them, and copy can swap
 * one tracker while keeping the rest.
 */
data class ProductAnalyticsEvents(
    val addToCartAnalytics: AddToCartAnalytics,
    val addToCartSuccessAnalytics: AddToCartSuccessAnalytics,
    val productDetailAnalyticsEvent: ProductDetailAnalyticsEvent,
    val screenViewAnalytics: ScreenViewAnalytics,
    val selectItemAnalytics: SelectItemAnalytics,
    val viewItemAnalytics: ViewItemAnalytics,
    val viewItemListAnalytics: ViewItemListAnalytics,
    val photos360Analytics: Photos360Analytics,
    val carouselViewAnalytics: CarouselViewAnalytics,
    val productAppsFlyerEvents: ProductAppsFlyerEvents,
    val addToCartEvents: AddToCartEvent,
    val sizesGuideAnalytics: SizesGuideAnalytics,
    val creditQuoteAnalytics: CreditQuoteAnalytics,
)
