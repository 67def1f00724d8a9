/*
 * Provides the brand detail Retrofit API as a singleton. It is kept separate from the binder
 * module that maps the repository interface.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.brand_detail.data.repository.BrandDetailApi
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object BrandDetailProvidersModule {

    /**
     * Uses the Firebase interceptor and the same fixed base URL as FirebaseApi in AppModule, so
     * brand details come from that backend rather than from the standard API client.
     */
    @Singleton
    @Provides
    fun provideBrandDetailApi(): BrandDetailApi =
        getRetrofitBuilder(
            BrandDetailApi::class.java,
            getApiClient(getFirebaseApiInterceptor()),
            "https://app-database.example/"
        )
}
