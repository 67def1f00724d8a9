/*
 * Wires the pay feature from an analytics holder of seven Firebase trackers, two Retrofit clients
 * and a repository that takes both clients. The general client uses the standard API interceptor
 * with no explicit base URL, while the Firebase client targets the realtime host. Dagger tells the
 * two clients apart only by their interface types. All four bindings are @Singleton, so the
 * repository and any direct consumer of either API share the same client instances.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayFirebaseApi
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayRepositoryImpl
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ArrivalAffiliateAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ArrivalLandingAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ButtonInteractionAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ButtonsOnBordingAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.VeldedexPayAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ElementsToolbarAnalytic
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.QuestionEventAnalytic
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.ScreenSliderAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object VeldedexPayModule {
    @Provides
    @Singleton
    fun providesVeldedexPayAnalytics(
        firebaseAnalytics: FirebaseAnalytics
    ) : VeldedexPayAnalytics {
        // Arguments are positional, so their order must match the VeldedexPayAnalytics constructor.
        // All seven trackers share the one injected FirebaseAnalytics instance.
        return VeldedexPayAnalytics(
            ArrivalLandingAnalytics(firebaseAnalytics),
            ButtonInteractionAnalytics(firebaseAnalytics),
            ElementsToolbarAnalytic(firebaseAnalytics),
            QuestionEventAnalytic(firebaseAnalytics),
            ScreenSliderAnalytics(firebaseAnalytics),
            ButtonsOnBordingAnalytics(firebaseAnalytics),
            ArrivalAffiliateAnalytics(firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesVeldedexPayApi() : VeldedexPayApi {
        // This client passes no base URL to getRetrofitBuilder, unlike VeldedexPayFirebaseApi
        // below, which names the realtime host.
        return getRetrofitBuilder(
            VeldedexPayApi::class.java, getApiClient(getApiInterceptor())
        )
    }

    @Provides
    @Singleton
    fun providesVeldedexPayFirebaseApi() : VeldedexPayFirebaseApi {
        // This second client targets the realtime host with the Firebase interceptor. It is a
        // distinct type, so Dagger can tell it apart from VeldedexPayApi.
        return getRetrofitBuilder(
            VeldedexPayFirebaseApi::class.java, getApiClient(getFirebaseApiInterceptor()), "https://app-realtime.example/"
        )
    }

    @Provides
    @Singleton
    fun providesVeldedexPayRepository(
        api : VeldedexPayApi,
        firebaseApi: VeldedexPayFirebaseApi,
    ) : VeldedexPayRepository {
        // The first argument is named and the second is positional. Kotlin accepts this only while
        // firebaseApi stays the constructor's second parameter, so reordering that constructor
        // would break this call.
        return VeldedexPayRepositoryImpl(api = api, firebaseApi)
    }
}
