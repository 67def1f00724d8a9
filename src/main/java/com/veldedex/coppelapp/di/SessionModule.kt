/*
 * Builds the session feature's singletons: four SessionApi Retrofit instances, the
 * SessionAnalytics bundle and the SessionRepository that combines them. All four APIs share one
 * Kotlin type, so each is registered under a @Named string, and the repository provider asks for
 * each by that exact string. They differ only in HTTP client setup and base URL: one has no
 * interceptor and a fixed login URL, one has no interceptor and the builder's default URL, one
 * adds the Firebase auth interceptor, and one adds the general API interceptor. Renaming a
 * qualifier on only one side makes Hilt fail at compile time with a missing binding.
 */
package com.veldedex.coppelapp.di

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getFirebaseAuthInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.core.domain.appsflyer.use_case.LogInAppsflyerEvents
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken
import com.veldedex.coppelapp.session.data.repository.SessionApi
import com.veldedex.coppelapp.session.data.repository.SessionRepositoryImpl
import com.veldedex.coppelapp.session.domain.analytics.CaptchaErrorAnalytics
import com.veldedex.coppelapp.session.domain.analytics.ContextualLoginSucceedAnalytics
import com.veldedex.coppelapp.session.domain.analytics.ContextualScreenInteractionAnalytics
import com.veldedex.coppelapp.session.domain.analytics.ContextualScreenViewAnalytics
import com.veldedex.coppelapp.session.domain.analytics.ErrorLoginAnalytics
import com.veldedex.coppelapp.session.domain.analytics.LoginAnalytics
import com.veldedex.coppelapp.session.domain.analytics.LogoutAnalytics
import com.veldedex.coppelapp.session.domain.analytics.ScreenViewAnalytics
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SessionModule {

    /**
     * Login client: plain getApiClient() with no interceptor, pointed at its own base URL, unlike
     * the other three.
     */
    @Provides
    @Singleton
    @Named("loginInstance")
    fun providesSessionApi(): SessionApi {
        return getRetrofitBuilder(SessionApi::class.java,
            getApiClient(), "https://appcloud.example/app/api/v1/")
    }

    /**
     * No interceptor and no base URL argument, so it uses whatever getRetrofitBuilder applies when
     * no URL is given.
     */
    @Provides
    @Singleton
    @Named("ecommerceInstanceNoToken")
    fun providesEcommerceNoTokenApi(): SessionApi {
        return getRetrofitBuilder(
            SessionApi::class.java,
            getApiClient()
        )
    }
    /**
     * Same default base URL, but its requests go through the Firebase auth interceptor.
     */
    @Provides
    @Singleton
    @Named("SessionApiFirebaseAuth")
    fun providesSessionApiWithFirebaseAuth(): SessionApi {
        return getRetrofitBuilder(
            SessionApi::class.java,
            getApiClient(
                getFirebaseAuthInterceptor()
            )
        )
    }

    /**
     * Same default base URL as the two previous clients, with the general API interceptor from
     * getApiInterceptor.
     */
    @Provides
    @Singleton
    @Named("ecommerceInstance")
    fun providesEcommerceApi(): SessionApi {
        return getRetrofitBuilder(
            SessionApi::class.java,
            getApiClient(
                getApiInterceptor()
            )
        )
    }

    @Provides
    @Singleton
    fun providesSessionAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
        appsFlyerLib: AppsFlyerLib
    ): SessionAnalytics {
        // Each sender is built here around the shared FirebaseAnalytics instance, except the login
        // events, which go to AppsFlyer; callers get them all through one SessionAnalytics object.
        return SessionAnalytics(
            captchaErrorAnalytics = CaptchaErrorAnalytics(firebaseAnalytics),
            logInAppsflyerEvents = LogInAppsflyerEvents(appsFlyerLib),
            sendLogoutSucceedAnalytics = LogoutAnalytics(firebaseAnalytics),
            sendNormalLoginScreenViewAnalytics = ScreenViewAnalytics(firebaseAnalytics),
            sendContextualScreenViewAnalytics = ContextualScreenViewAnalytics(firebaseAnalytics),
            sendContextualScreenInteractionAnalytics = ContextualScreenInteractionAnalytics(firebaseAnalytics),
            sendContextualLoginSucceedAnalytics = ContextualLoginSucceedAnalytics(firebaseAnalytics),
            errorLoginAnalytics = ErrorLoginAnalytics(firebaseAnalytics),
            loginAnalytics = LoginAnalytics(firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesSessionRepository(
        @Named("loginInstance") loginApi: SessionApi,
        @Named("ecommerceInstance") commerceApi: SessionApi,
        firebasePushToken: GetFirebasePushToken,
        @Named("SessionApiFirebaseAuth") apiToken: SessionApi,
        @Named("ecommerceInstanceNoToken") commerceNoTokenApi: SessionApi
    ): SessionRepository {
        // Arguments are positional and four of them have the same SessionApi type, so swapping two
        // still compiles but hands the repository the wrong HTTP client.
        return SessionRepositoryImpl(loginApi, commerceApi, firebasePushToken, apiToken, commerceNoTokenApi)
    }

}
