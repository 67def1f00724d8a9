/*
 * Builds HomeAnalyticsEvents from two analytics clients, FirebaseAnalytics and AppsFlyerLib. get()
 * pulls both from their providers, Firebase first, and forwards them in that order to
 * HomeModule.INSTANCE through the static method, which rejects a null result. Both providers are
 * stored at construction and read only in get().
 */
package com.veldedex.coppelapp.di;

import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.home.analytics.utils.HomeAnalyticsEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidesCarouselAnalyticsFactory implements Provider<HomeAnalyticsEvents> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public HomeModule_ProvidesCarouselAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public HomeAnalyticsEvents get() {
    // Java evaluates arguments left to right, so firebaseAnalyticsProvider.get() runs before
    // appsFlyerLibProvider.get(). This order matters only if either provider has side effects.
    return providesCarouselAnalytics(firebaseAnalyticsProvider.get(), appsFlyerLibProvider.get());
  }

  public static HomeModule_ProvidesCarouselAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new HomeModule_ProvidesCarouselAnalyticsFactory(firebaseAnalyticsProvider, appsFlyerLibProvider);
  }

  public static HomeAnalyticsEvents providesCarouselAnalytics(FirebaseAnalytics firebaseAnalytics,
      AppsFlyerLib appsFlyerLib) {
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.providesCarouselAnalytics(firebaseAnalytics, appsFlyerLib));
  }
}
