/*
 * Provides the offers-detail Retrofit client and one bundle of Firebase analytics trackers, both
 * scoped to the application. The API is built against the realtime host with the Firebase
 * interceptor. The repository interface is bound in OffersDetailBindersModule, so this module
 * holds only the pieces that need explicit construction.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.offers_detail.data.repository.OffersDetailApi
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.analytics.AddToCartAnalytics
import app.analytics.ClickOfferAnalytics
import app.analytics.ClickProductAnalytics
import app.analytics.ClickProductECommerceAnalytics
import app.analytics.ClickSeeMoreAnalytics
import app.analytics.ClickViewTypeAnalytics
import app.analytics.OffersAnalyticsEvents
import app.analytics.OffersDetailAnalytics
import app.analytics.ProductsImpressionsAnalytics
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OffersDetailProvidersModule {
    @Provides
    @Singleton
    fun provideOffersDetailApi() : OffersDetailApi {
        return getRetrofitBuilder(
            OffersDetailApi::class.java, getApiClient(getFirebaseApiInterceptor()), "https://app-realtime.example/"
        )
    }

    @Provides
    @Singleton
    fun providesProductAnalytics( analytics : FirebaseAnalytics ): OffersAnalyticsEvents {
        // The eight trackers are passed positionally, so their order must match the
        // OffersAnalyticsEvents constructor. They all wrap the one injected FirebaseAnalytics.
        // AddToCartAnalytics here is the app.analytics class, not the product-detail class of the
        // same name.
        return OffersAnalyticsEvents(
            OffersDetailAnalytics(analytics = analytics),
            ClickProductAnalytics(analytics = analytics),
            ClickProductECommerceAnalytics(analytics = analytics),
            AddToCartAnalytics( analytics ),
            ClickViewTypeAnalytics(analytics = analytics),
            ClickSeeMoreAnalytics(analytics = analytics),
            ClickOfferAnalytics(analytics = analytics),
            ProductsImpressionsAnalytics(analytics = analytics)
        )
    }
}
