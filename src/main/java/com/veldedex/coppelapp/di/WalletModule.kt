/*
 * Provides the wallet feature's Retrofit clients, its analytics wrapper and its repository as
 * process-wide singletons. WalletApi and WalletOldApi get the same base URL and interceptor setup.
 * The repository is built from WalletApi alone.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi
import com.veldedex.coppelapp.walletnew.data.repository.WalletApi
import com.veldedex.coppelapp.walletnew.data.repository.WalletRepositoryImpl
import com.veldedex.coppelapp.walletnew.domain.analytics.WalletMainAnalyticsEvents
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsEvents
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object WalletModule {

    @Provides
    @Singleton
    fun providesWalletApi(): WalletApi {
        // The explicit base URL overrides getRetrofitBuilder's default, and the client carries the
        // general API interceptor.
        return getRetrofitBuilder(
            WalletApi::class.java,
            getApiClient(getApiInterceptor()), "https://app-commerce-cloud.example/app/api/v1/")
    }

    @Provides
    @Singleton
    fun providesWalletOldApi(): WalletOldApi {
        // Same URL and interceptor as WalletApi, but a different interface type, so Hilt needs no
        // qualifier to tell the two apart.
        return getRetrofitBuilder(
            WalletOldApi::class.java,
            getApiClient(getApiInterceptor()), "https://app-commerce-cloud.example/app/api/v1/")
    }

    @Provides
    @Singleton
    fun providesWalletAnalytics(firebaseAnalytics: FirebaseAnalytics): WalletAnalyticsEvents {
        // Firebase events are wrapped twice: WalletMainAnalyticsEvents sends them, and
        // WalletAnalyticsEvents is the type that is injected.
        return WalletAnalyticsEvents(WalletMainAnalyticsEvents(firebaseAnalytics))
    }

    @Provides
    @Singleton
    fun providesWalletRepository(api: WalletApi) : WalletRepository {
        // Only WalletApi is passed in; WalletOldApi reaches its users through its own binding.
        return WalletRepositoryImpl(api)
    }

}
