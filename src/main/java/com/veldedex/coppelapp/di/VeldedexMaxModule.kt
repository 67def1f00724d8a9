/*
 * Provides the analytics, Retrofit API and repository for the Veldedex Max feature as singletons.
 * The repository depends on the API, so Hilt builds the API first from providesVeldedexMaxApi.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.veldedex_max.data.repository.VeldedexMaxApi
import com.veldedex.coppelapp.veldedex_max.data.repository.VeldedexMaxRepositoryImpl
import com.veldedex.coppelapp.veldedex_max.domain.analytics.MaxFirstEvents
import com.veldedex.coppelapp.veldedex_max.domain.analytics.MaxSecondEvents
import com.veldedex.coppelapp.veldedex_max.domain.analytics.MaxThirdEvents
import com.veldedex.coppelapp.veldedex_max.domain.analytics.VeldedexMaxAnalytics
import com.veldedex.coppelapp.veldedex_max.domain.repository.VeldedexMaxRepository
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton


@InstallIn(SingletonComponent::class)
@Module
object VeldedexMaxModule {

    /**
     * All three event groups log through the one FirebaseAnalytics singleton. The bound type is
     * inferred as VeldedexMaxAnalytics.
     */
    @Singleton
    @Provides
    fun providesVeldedexMaxAnalytics(firebaseAnalytics: FirebaseAnalytics) =
        VeldedexMaxAnalytics(
            MaxFirstEvents(firebaseAnalytics),
            MaxSecondEvents(firebaseAnalytics),
            MaxThirdEvents(firebaseAnalytics)
        )

    /**
     * Unlike the other APIs that use the standard interceptor, this one passes its own base URL
     * with a versioned path. Relative endpoint paths therefore resolve under that prefix.
     */
    @Singleton
    @Provides
    fun providesVeldedexMaxApi(): VeldedexMaxApi = getRetrofitBuilder(
        VeldedexMaxApi::class.java,
        getApiClient(getApiInterceptor()),
        "https://demo.example/app/api/v1/"
    )

    /**
     * Only the interface type is exposed to the graph, so consumers depend on
     * VeldedexMaxRepository and never on VeldedexMaxRepositoryImpl directly.
     */
    @Singleton
    @Provides
    fun providesVeldedexMaxRepository(api: VeldedexMaxApi): VeldedexMaxRepository =
        VeldedexMaxRepositoryImpl(api)

}
