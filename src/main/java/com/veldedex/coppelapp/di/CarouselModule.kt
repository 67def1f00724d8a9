/*
 * Provides the predictive carousel repository and its analytics as singletons. The analytics reuse
 * the add-to-cart event logic from product detail.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.carousel.data.repository.PredictCarouselRepositoryImpl
import com.veldedex.coppelapp.carousel.domain.analytics.AddToCartPredictProductEvent
import com.veldedex.coppelapp.carousel.domain.analytics.PredictCarouselAnalyticsEvents
import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase
import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object CarouselModule {

    /**
     * The repository takes no constructor arguments, so it receives no API client or other
     * dependency from the graph.
     */
    @Singleton
    @Provides
    fun providesPredictCarouselRepository(): PredictCarouselRepository = PredictCarouselRepositoryImpl()

    /**
     * The return type is inferred as PredictCarouselAnalyticsEvents. Add-to-cart logging combines
     * FirebaseAnalytics with CartTrackUseCase, while the predict-product event uses
     * FirebaseAnalytics alone.
     */
    @Singleton
    @Provides
    fun providesProductAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
        cartTrackUseCase: CartTrackUseCase
    ) =
        PredictCarouselAnalyticsEvents(
            AddToCartAnalytics(firebaseAnalytics, cartTrackUseCase),
            AddToCartPredictProductEvent(firebaseAnalytics)
        )
}
