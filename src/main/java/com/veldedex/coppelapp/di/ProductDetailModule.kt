/*
 * Provides the product-detail API, its repository and a single ProductAnalyticsEvents object that
 * holds thirteen trackers. The analytics provider is the only one here with dependencies beyond
 * the API. It pulls Firebase, AppsFlyer, the Facebook AppEventsLogger, the application Context and
 * two Zenvoto use cases from the graph. The API and repository form a short chain in which Dagger
 * hands the singleton ProductDetailApi into ProductDetailRepositoryImpl.
 */
package com.veldedex.coppelapp.di

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.core.domain.appsflyer.use_case.ProductAppsFlyerEvents
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.ItemViewTrackUseCase
import com.veldedex.coppelapp.core.domain.facebook.analytics.AddToCartEvent
import com.veldedex.coppelapp.features.product_detail.data.repository.ProductDetailApi
import com.veldedex.coppelapp.features.product_detail.data.repository.ProductDetailRepositoryImpl
import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.AddToCartSuccessAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.CarouselViewAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.CreditQuoteAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.Photos360Analytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ProductDetailAnalyticsEvent
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ScreenViewAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.SelectItemAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.SizesGuideAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ViewItemAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.ViewItemListAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalyticsEvents
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ProductDetailModule {
    @Provides
    @Singleton
    fun providesProductAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
        cartTrackUseCase: CartTrackUseCase,
        itemViewTrackUseCase: ItemViewTrackUseCase,
        appsFlyerLib: AppsFlyerLib,
        @ApplicationContext appContext: Context,
        appEventsLogger: AppEventsLogger
    ): ProductAnalyticsEvents {
        // Thirteen positional arguments, whose order must match the ProductAnalyticsEvents
        // constructor. Only AddToCartAnalytics and ViewItemAnalytics also feed the Zenvoto use
        // cases.
        return ProductAnalyticsEvents(
            AddToCartAnalytics(
                firebaseAnalytics,
                cartTrackUseCase
            ),
            AddToCartSuccessAnalytics(firebaseAnalytics),
            ProductDetailAnalyticsEvent(firebaseAnalytics),
            ScreenViewAnalytics(firebaseAnalytics),
            SelectItemAnalytics(firebaseAnalytics),
            ViewItemAnalytics(firebaseAnalytics, itemViewTrackUseCase),
            ViewItemListAnalytics(firebaseAnalytics),
            Photos360Analytics(firebaseAnalytics),
            CarouselViewAnalytics(firebaseAnalytics),
            ProductAppsFlyerEvents(appsFlyerLib, appContext),
            AddToCartEvent(appEventsLogger),
            SizesGuideAnalytics(firebaseAnalytics),
            CreditQuoteAnalytics(firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesProductDetailApi() : ProductDetailApi {
        // Unlike the other clients in these modules, getApiClient is called here with no
        // interceptor argument, and getRetrofitBuilder gets no base URL.
        return getRetrofitBuilder(
            ProductDetailApi::class.java, getApiClient()
        )
    }

    @Provides
    @Singleton
    fun providesProductDetailRepository(
        api : ProductDetailApi
    ) : ProductDetailRepository {
        // The return type is the ProductDetailRepository interface, so consumers depend on the
        // interface while this provider alone names the implementation.
        return ProductDetailRepositoryImpl(api = api)
    }
}
