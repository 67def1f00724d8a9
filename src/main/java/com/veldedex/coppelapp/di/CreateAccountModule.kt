/*
 * Supplies the account-creation dependencies to Hilt's application-wide component as singletons.
 * Dagger builds the Retrofit-backed CreateAccountApi and then passes that one instance into
 * CreateAccountRepositoryImpl. The analytics holder is built separately around the injected
 * FirebaseAnalytics.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.create_account.data.repository.CreateAccountApi
import com.veldedex.coppelapp.create_account.data.repository.CreateAccountRepositoryImpl
import com.veldedex.coppelapp.create_account.domain.analytics.CaptchaErrorAnalytics
import com.veldedex.coppelapp.create_account.domain.analytics.CreateAccountAnalytics
import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CreateAccountModule {
    @Provides
    @Singleton
    fun providerCreateAccountApi() : CreateAccountApi {
        // This is the two-argument form of getRetrofitBuilder, so no base URL is passed here,
        // unlike the modules that name a host explicitly.
        return getRetrofitBuilder(
            CreateAccountApi::class.java, getApiClient(getApiInterceptor())
        )
    }

    @Provides
    @Singleton
    fun providesCreateAccountAnalytics(
        firebaseAnalytics: FirebaseAnalytics
    ) : CreateAccountAnalytics {
        return CreateAccountAnalytics(
            captchaErrorAnalytics = CaptchaErrorAnalytics(analytics = firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesCreateAccountRepository(
        api : CreateAccountApi
    ) : CreateAccountRepository {
        // The return type is the CreateAccountRepository interface, so consumers inject the
        // interface and only this line names the implementation.
        return CreateAccountRepositoryImpl(createAccountApi = api)
    }
}
