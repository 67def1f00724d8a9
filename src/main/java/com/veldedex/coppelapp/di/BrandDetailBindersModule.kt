/*
 * Binds the BrandDetailRepository interface to BrandDetailRepositoryImpl as a singleton. The class
 * is abstract because Dagger's @Binds requires abstract methods, and Dagger must be able to
 * construct the implementation itself.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.brand_detail.data.repository.BrandDetailRepositoryImpl
import com.veldedex.coppelapp.brand_detail.domain.repository.BrandDetailRepository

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
