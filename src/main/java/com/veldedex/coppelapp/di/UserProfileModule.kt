/*
 * Provides user-profile singletons: an analytics bundle, a Retrofit API client and a DAO. These
 * feed UserProfileRepositoryImpl, which gets the remote API and the local DAO together.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.database.userProfile.UserProfileDao
import com.veldedex.coppelapp.user_profile.data.repository.UserProfileApi
import com.veldedex.coppelapp.user_profile.data.repository.UserProfileRepositoryImpl
import com.veldedex.coppelapp.user_profile.domain.analytics.RecoveryPasswordAnalytics
import com.veldedex.coppelapp.user_profile.domain.analytics.ScreenViewAnalytics
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalytics
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UserProfileModule {

    @Provides
    @Singleton
    fun providesUserProfileAnalytics(firebaseAnalytics: FirebaseAnalytics): UserProfileAnalytics {
        // ScreenViewAnalytics here is the user_profile package's class, not the session one with
        // the same name.
        return UserProfileAnalytics(
            recoveryPasswordAnalytics = RecoveryPasswordAnalytics(firebaseAnalytics),
            screenViewAnalytics = ScreenViewAnalytics(firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesUserProfileApi(): UserProfileApi {
        // Passes no base URL, so getRetrofitBuilder's default applies; requests carry the general
        // API interceptor.
        return getRetrofitBuilder(UserProfileApi::class.java, getApiClient(getApiInterceptor()))
    }

    @Provides
    @Singleton
    fun providesUserProfileDB(): UserProfileDao {
        // The DAO is read from the global DataBaseManagerVeldedex object instead of being built by
        // Dagger, and the singleton scope keeps the value read on first request for the rest of
        // the process.
        return DataBaseManagerVeldedex.userProfileDAO
    }

    @Provides
    @Singleton
    fun providesUserProfileRepository(
        api: UserProfileApi,
        userProfileDb: UserProfileDao
    ): UserProfileRepository {
        // Both dependencies resolve through the two providers above.
        return UserProfileRepositoryImpl(api, userProfileDb)
    }
}
