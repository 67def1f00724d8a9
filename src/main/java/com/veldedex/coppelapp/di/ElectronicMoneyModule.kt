/*
 * Exposes one application-wide ElectronicMoneyApi built by getRetrofitBuilder with the standard
 * API interceptor. It uses the two-argument call, so no explicit base URL is given.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.electronic_money.data.repository.ElectronicMoneyApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ElectronicMoneyModule {
    @Provides
    @Singleton
    fun providesElectronicMoneyApi() : ElectronicMoneyApi {
        return getRetrofitBuilder(
            ElectronicMoneyApi::class.java, getApiClient(getApiInterceptor())
        )
    }
}
