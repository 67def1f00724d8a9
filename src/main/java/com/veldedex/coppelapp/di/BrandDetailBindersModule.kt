package com.veldedex.coppelapp.di

import branddata.BrandDetailRepositoryImpl
import branddomain.BrandDetailRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class BrandDetailBindersModule {

    @Singleton
    @Binds
    abstract fun bindBrandDetailRepository(repositoryImpl: BrandDetailRepositoryImpl): BrandDetailRepository
}
