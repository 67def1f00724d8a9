/*
 * Builds the account Retrofit API with the standard API interceptor and wraps it in
 * AccountRepositoryImpl. Both are app-wide singletons, so every AccountRepository injection shares
 * one client.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.account.data.repository.AccountApi
import com.veldedex.coppelapp.account.data.repository.AccountRepositoryImpl
import com.veldedex.coppelapp.account.domain.repository.AccountRepository
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AccountModule {

    @Singleton
    @Provides
    fun providerAccountApi(): AccountApi = getRetrofitBuilder(AccountApi::class.java, getApiClient(getApiInterceptor()))

    /**
     * Hilt supplies the api argument from providerAccountApi, so the repository is created only
     * after that API exists.
     */
    @Singleton
    @Provides
    fun providerAccountRepository(api: AccountApi): AccountRepository = AccountRepositoryImpl(api)
}
