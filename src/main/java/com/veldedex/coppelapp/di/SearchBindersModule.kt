/*
 * Binds SearchRepositoryImpl as the app-wide SearchRepository, so any injection of the interface
 * receives one shared implementation instance.
 */
package com.veldedex.coppelapp.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.veldedex.coppelapp.offers_detail.data.repository.SearchRepositoryImpl
import com.veldedex.coppelapp.offers_detail.domain.repository.SearchRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SearchBindersModule {
    @Binds
    @Singleton
    abstract fun bindSearchRepository(repositoryImpl: SearchRepositoryImpl): SearchRepository
}
