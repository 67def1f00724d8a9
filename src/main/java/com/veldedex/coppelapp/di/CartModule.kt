/*
 * Wires the cart feature. A Retrofit CartApi feeds CartRepositoryImpl, session-based login use
 * cases are grouped for the cart, and cart and checkout analytics are assembled from Firebase and
 * AppsFlyer. Every binding is a singleton, so each analytics bundle and the login use cases are
 * shared by every injection point for the life of the app.
 */
package com.veldedex.coppelapp.di

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.checkout.domain.analytics.CheckoutAnalytics
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.OrderStartAppsflyerEvents
import com.veldedex.coppelapp.features.checkout.cart.data.repository.CartApi
import com.veldedex.coppelapp.features.checkout.cart.data.repository.CartRepositoryImpl
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.CartAnalyticsEvent
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.RemoveFromCartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.ViewCartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsEvents
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCases
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object CartModule {

    /**
     * Built with the standard API interceptor and no explicit base URL, unlike the Firebase-backed
     * APIs, which pass one.
     */
    @Singleton
    @Provides
    fun providesCartApi(): CartApi =
        getRetrofitBuilder(CartApi::class.java, getApiClient(getApiInterceptor()))

    /**
     * Hilt builds the api argument from providesCartApi before creating the repository.
     */
    @Singleton
    @Provides
    fun providesCartRepository(api: CartApi): CartRepository = CartRepositoryImpl(api)

    /**
     * All three login use cases share the single injected SessionRepository, so they work on the
     * same session state. The bound type is inferred as LoginUseCases.
     */
    @Singleton
    @Provides
    fun providesCartLoginUseCases(sessionRepository: SessionRepository) = LoginUseCases(
        loginGuestUseCase = LoginGuestUseCase(sessionRepository),
        loginUseCase = LoginUseCase(sessionRepository),
        callCustomerZenvotoUseCase = CallCustomerZenvotoUseCase(sessionRepository)
    )

    /**
     * Each of the three cart events receives the same FirebaseAnalytics singleton. The bound type
     * is inferred as CartAnalyticsEvents.
     */
    @Singleton
    @Provides
    fun providesCartAnalytics(
        firebaseAnalytics: FirebaseAnalytics
    ) = CartAnalyticsEvents(
        cartAnalyticsEvent = CartAnalyticsEvent(firebaseAnalytics),
        viewCartAnalytics = ViewCartAnalytics(firebaseAnalytics),
        removeFromCartAnalytics = RemoveFromCartAnalytics(firebaseAnalytics)
    )

    /**
     * The checkout start is reported through AppsFlyer rather than Firebase, using the
     * AppsFlyerLib singleton from AppModule.
     */
    @Singleton
    @Provides
    fun providesCheckoutAnalytics(appsFlyerLib: AppsFlyerLib) =
        CheckoutAnalytics(
            OrderStartAppsflyerEvents(appsFlyerLib)
        )
}
