/*
 * Builds a single CurrentAccountApi against an explicit base URL, using the shared API
 * interceptor, and hands it to CurrentAccountRepositoryImpl. The app gets one scoped repository
 * for the current-account feature.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.features.current_account.data.repository.CurrentAccountApi
import com.veldedex.coppelapp.features.current_account.data.repository.CurrentAccountRepositoryImpl
import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CurrentAccountModule {

    @Provides
    @Singleton
    fun providesCurrentAccountApi(
    ) : CurrentAccountApi {
        return getRetrofitBuilder(
            CurrentAccountApi::class.java, getApiClient(getApiInterceptor()), "https://appcloud.example/app/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesCurrentAccountRepository(
        api: CurrentAccountApi
    ) : CurrentAccountRepository {
        // Both bindings are @Singleton, so the repository wraps the same API instance that any
        // other injector of CurrentAccountApi receives.
        return CurrentAccountRepositoryImpl(api = api)
    }
}
