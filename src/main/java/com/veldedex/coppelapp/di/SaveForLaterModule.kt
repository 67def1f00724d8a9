/*
 * Provides one application-wide SaveForLateApi Retrofit client built with the standard API
 * interceptor. It uses the two-argument getRetrofitBuilder call, so no explicit base URL is given.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SaveForLaterModule {
    @Provides
    @Singleton
    fun providesSaverForLaterApi() : SaveForLateApi {
        return getRetrofitBuilder(
            SaveForLateApi::class.java, getApiClient(getApiInterceptor())
        )
    }
}
