/*
 * Supplies the search feature's process-wide singletons: a Retrofit SearchApi for the commerce
 * endpoint and the search analytics wrapper. Both are built once on first request and then reused.
 */
package com.veldedex.coppelapp.di

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.SearchAppsflyerEvents
import com.veldedex.coppelapp.offers_detail.data.repository.SearchApi
import com.veldedex.coppelapp.search.domain.analytics.SearchAnalyticsEvents
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SearchProvidersModule {

    @Provides
    @Singleton
    fun provideSearchApi(): SearchApi {
        // The client gets the interceptor from getApiInterceptor, and this base URL overrides the
        // builder's default; SearchApi's relative paths resolve against the trailing "/v1/".
        return getRetrofitBuilder(
            SearchApi::class.java,
            getApiClient(getApiInterceptor()),
            "https://app-commerce.example/app/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesSearchAnalytics(appsFlyerLib: AppsFlyerLib): SearchAnalyticsEvents {
        // Analytics events reach AppsFlyer through SearchAppsflyerEvents; the AppsFlyerLib
        // instance comes from another module's binding.
        return SearchAnalyticsEvents(SearchAppsflyerEvents(appsFlyerLib))
    }
}
