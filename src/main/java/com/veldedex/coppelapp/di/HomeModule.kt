/*
 * Assembles a single HomeAnalyticsEvents holder that pairs a Firebase carousel tracker with an
 * AppsFlyer home-page tracker. Home code injects one object to reach both analytics SDKs, and
 * Dagger supplies both SDK instances from the graph.
 */
package com.veldedex.coppelapp.di

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.HomePageAppsflyerEvents
import com.veldedex.coppelapp.home.analytics.CarouselHomeViewAnalytics
import com.veldedex.coppelapp.home.analytics.utils.HomeAnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HomeModule {
    @Provides
    @Singleton
    fun providesCarouselAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
        appsFlyerLib: AppsFlyerLib
    ) : HomeAnalyticsEvents {
        return HomeAnalyticsEvents(
            carouselViewAnalytics = CarouselHomeViewAnalytics(firebaseAnalytics),
            homePageAppsflyerEvents = HomePageAppsflyerEvents(appsFlyerLib)
        )
    }
}
