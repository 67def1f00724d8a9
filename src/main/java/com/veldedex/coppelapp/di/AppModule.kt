/*
 * Supplies app-wide singletons for Firebase, Google Play services, reCAPTCHA, and marketing and
 * analytics SDKs, mostly by handing out each library's own shared instance. Several providers take
 * a plain Context, which Hilt resolves through providesContext to the application context.
 * FirebaseAnalytics also feeds the maintenance analytics wrapper. Because the module is installed
 * in SingletonComponent, each object is created at most once per process, on first injection.
 */
package com.veldedex.coppelapp.di

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.core.data.captcha.repository.ReCaptchaRepositoryImpl
import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseApi
import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseRepositoryImpl
import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalytics
import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalyticsEvents
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import zenvoto.ZenvotoClient

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    /*
    ** Firebase Providers
    * */
    @Singleton
    @Provides
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Singleton
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        // The minimum fetch interval is 3600 seconds, or one hour. A fetch made within an hour of
        // the last one is served from cached values instead of reaching the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
        // Both setters return Tasks that are not awaited, so the instance can be handed out before
        // the settings and the XML defaults have been applied.
        setConfigSettingsAsync(configSettings)
        setDefaultsAsync(R.xml.remote_config_default_map)
    }

    @Singleton
    @Provides
    fun providesFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    /*
    ** App Repositories
    * */
    @Singleton
    @Provides
    fun providesFireBaseApi(): FirebaseApi =
        getRetrofitBuilder(
            FirebaseApi::class.java,
            getApiClient(getFirebaseApiInterceptor()),
            "https://app-database.example/"
        )

    /**
     * The api received here is the FirebaseApi built with the Firebase interceptor and its own
     * fixed base URL, not the standard API client.
     */
    @Singleton
    @Provides
    fun providesFireBaseRepository(api: FirebaseApi): FirebaseRepository = FirebaseRepositoryImpl(api)

    /*
    ** Google Services Components
    * */
    @Singleton
    @Provides
    fun providesIsGooglePSAvailable(appContext: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS

    /**
     * Re-exposes the qualified application context as an unqualified Context. This is the Context
     * that the Play services check, the reCAPTCHA repository, the Facebook logger and
     * FirebaseAnalytics receive.
     */
    @Singleton
    @Provides
    fun providesContext(@ApplicationContext context: Context): Context = context

    /*
    ** ReCaptcha Repository
    * */
    @Singleton
    @Provides
    fun providesReCaptchaRepository(appContext: Context): ReCaptchaRepository = ReCaptchaRepositoryImpl(appContext)

    /*
    ** MarketingAnalytics
    * */
    @Singleton
    @Provides
    fun providesAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()

    /**
     * ZenvotoClient already exposes a shared instance, so this provider only hands it to the
     * graph.
     */
    @Singleton
    @Provides
    fun providesZenvoto(): ZenvotoClient = ZenvotoClient.INSTANCE

    @Singleton
    @Provides
    fun providesFacebook(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    /*
    ** Analytics
    * */
    @Singleton
    @Provides
    fun providesAnalyticsInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Maintenance events go through the same FirebaseAnalytics singleton as the rest of the app,
     * wrapped first in MaintenanceAnalyticsEvents and then in MaintenanceAnalytics.
     */
    @Singleton
    @Provides
    fun providesMaintenanceAnalytics(firebaseAnalytics: FirebaseAnalytics): MaintenanceAnalytics {
        return MaintenanceAnalytics(MaintenanceAnalyticsEvents(firebaseAnalytics))
    }
}
