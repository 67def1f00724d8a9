/*
 * Builds two Retrofit clients for the product list and injects both into
 * ProductListRepositoryImpl. One uses the general API host with the standard interceptor; the
 * other uses the realtime host with the Firebase interceptor. Because the two clients are distinct
 * interface types, Dagger can supply each to the repository without qualifiers.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.product_list.data.repository.ProductListApi
import com.veldedex.coppelapp.product_list.data.repository.ProductListFirebaseApi
import com.veldedex.coppelapp.product_list.data.repository.ProductListRepositoryImpl
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ProductListModule {
    @Provides
    @Singleton
    fun providesProductListApi() : ProductListApi {
        return getRetrofitBuilder(
            ProductListApi::class.java, getApiClient(getApiInterceptor()), "https://app-commerce.example/app/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesProductListFirebaseApi() : ProductListFirebaseApi {
        return getRetrofitBuilder(
            ProductListFirebaseApi::class.java, getApiClient(getFirebaseApiInterceptor()), "https://app-realtime.example/"
        )
    }

    @Provides
    @Singleton
    fun providesProductListRepository(
        api : ProductListApi,
        productListFirebaseApi: ProductListFirebaseApi
    ) : ProductListRepository {
        // Named arguments tie each client to its constructor parameter, so the two Retrofit types
        // cannot be swapped by position.
        return ProductListRepositoryImpl(
            api = api,
            productListFirebaseApi = productListFirebaseApi
        )
    }
}
