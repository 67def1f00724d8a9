package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.credit.WelleRiaDao
import welleria.WelleRiaRepositoryImpl
import credit.lock.WelleRiaRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CreditModule {
    @Provides
    @Singleton
    fun providesLinkVeldedexCreditTriesDB(): WelleRiaDao {
        // The DAO is taken from DataBaseManagerVeldedex rather than constructed by Hilt. Because the
        // binding is @Singleton, this call runs once and every consumer shares its result.
        return DataBaseManagerVeldedex.veldedexWelleRiaDao
    }

    @Provides
    @Singleton
    fun providesMyCreditRepository(
        veldedexWelleRiaDB: WelleRiaDao,
    ): WelleRiaRepository {
        return WelleRiaRepositoryImpl(
            veldedexWelleRia = veldedexWelleRiaDB,
        )
    }
}
