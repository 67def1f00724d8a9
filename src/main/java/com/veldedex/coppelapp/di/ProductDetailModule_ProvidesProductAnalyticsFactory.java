/*
 * Assembles ProductAnalyticsEvents from six dependencies: FirebaseAnalytics, the cart and
 * item-view tracking use cases, AppsFlyerLib, an Android Context and an AppEventsLogger. The
 * constructor and create only store one Provider per dependency, and nothing is resolved until
 * get. get pulls all six in a fixed order and passes them by position to
 * ProductDetailModule.INSTANCE through the static providesProductAnalytics, which throws
 * NullPointerException if the module returns null.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.ItemViewTrackUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalyticsEvents;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailModule_ProvidesProductAnalyticsFactory implements Provider<ProductAnalyticsEvents> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<CartTrackUseCase> cartTrackUseCaseProvider;

  private final Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  /**
   * Parameter order must match create and the static method; all six types differ, so a misplaced
   * provider fails to compile instead of wiring the wrong dependency.
   */
  public ProductDetailModule_ProvidesProductAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider,
      Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<Context> appContextProvider,
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.cartTrackUseCaseProvider = cartTrackUseCaseProvider;
    this.itemViewTrackUseCaseProvider = itemViewTrackUseCaseProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    this.appContextProvider = appContextProvider;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public ProductAnalyticsEvents get() {
    // Java evaluates these arguments left to right: Firebase, cart, item view, AppsFlyer, context,
    // logger. If any provider throws, the later ones are never called and no events object is
    // built, so one failing dependency stops the whole assembly.
    return providesProductAnalytics(firebaseAnalyticsProvider.get(), cartTrackUseCaseProvider.get(), itemViewTrackUseCaseProvider.get(), appsFlyerLibProvider.get(), appContextProvider.get(), appEventsLoggerProvider.get());
  }

  public static ProductDetailModule_ProvidesProductAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider,
      Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<Context> appContextProvider,
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    // A new factory per call, since each instance carries its own set of six providers rather than
    // sharing state.
    return new ProductDetailModule_ProvidesProductAnalyticsFactory(firebaseAnalyticsProvider, cartTrackUseCaseProvider, itemViewTrackUseCaseProvider, appsFlyerLibProvider, appContextProvider, appEventsLoggerProvider);
  }

  /**
   * Takes values that are already resolved. ItemViewTrackUseCase arrives as trackUseCase and is
   * passed straight to the module. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static ProductAnalyticsEvents providesProductAnalytics(FirebaseAnalytics firebase,
      CartTrackUseCase cartTrackUseCase, ItemViewTrackUseCase trackUseCase,
      AppsFlyerLib appsFlyerLib, Context appContext, AppEventsLogger appEventsLogger) {
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.INSTANCE.providesProductAnalytics(firebase, cartTrackUseCase, trackUseCase, appsFlyerLib, appContext, appEventsLogger));
  }
}
