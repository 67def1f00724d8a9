/*
 * Provides one application-wide DepartmentApi Retrofit client. It points at the realtime host and
 * uses the Firebase interceptor instead of the general API interceptor.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.category.department.data.repository.DepartmentApi
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DepartmentProvidersModule {
    @Provides
    @Singleton
    fun provideDepartmentApi() : DepartmentApi {
        // The base URL is passed explicitly, and it is the same host that the offers-detail and
        // product-list Firebase clients use.
        return getRetrofitBuilder(
            DepartmentApi::class.java, getApiClient(getFirebaseApiInterceptor()), "https://app-realtime.example/"
        )
    }
}
