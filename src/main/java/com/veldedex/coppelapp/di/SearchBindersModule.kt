package com.veldedex.coppelapp.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.SearchRepositoryImpl
import domain.SearchRepository
import javax.inject.Singleton

/**
 * Binds the interface to its implementation without a factory body, so SearchRepositoryImpl needs
 * an injectable constructor.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class SearchBindersModule {
    @Binds
    @Singleton
    abstract fun bindSearchRepository(repositoryImpl: SearchRepositoryImpl): SearchRepository
}
