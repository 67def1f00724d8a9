/*
 * Binds the OffersDetailRepository interface to OffersDetailRepositoryImpl at application scope.
 * @Binds adds no factory code, so Dagger must know how to build the implementation on its own.
 */
package com.veldedex.coppelapp.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.veldedex.coppelapp.offers_detail.data.repository.OffersDetailRepositoryImpl
import com.veldedex.coppelapp.offers_detail.domain.repository.OffersDetailRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class OffersDetailBindersModule {
    @Binds
    @Singleton
    abstract fun bindOffersDetailRepository(repository: OffersDetailRepositoryImpl): OffersDetailRepository
}
