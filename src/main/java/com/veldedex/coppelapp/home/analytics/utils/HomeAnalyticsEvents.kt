/*
 * Bundles the carousel view logger and a HomePageAppsflyerEvents instance so both can be passed
 * around as one value.
 */
package com.veldedex.coppelapp.home.analytics.utils

import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.HomePageAppsflyerEvents
import com.veldedex.coppelapp.home.analytics.CarouselHomeViewAnalytics

data class HomeAnalyticsEvents(
    val carouselViewAnalytics: CarouselHomeViewAnalytics,
    val homePageAppsflyerEvents: HomePageAppsflyerEvents
)
