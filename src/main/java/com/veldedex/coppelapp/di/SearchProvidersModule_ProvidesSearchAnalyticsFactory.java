/*
 * Creates SearchAnalyticsEvents from an AppsFlyerLib value through SearchProvidersModule.INSTANCE.
 * The constructor and create only keep the given Provider. get resolves it on each call and passes
 * the result to the static providesSearchAnalytics, which null-checks what the module returns.
 */
package com.veldedex.coppelapp.di;

import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.search.domain.analytics.SearchAnalyticsEvents;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchProvidersModule_ProvidesSearchAnalyticsFactory implements Provider<SearchAnalyticsEvents> {
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public SearchProvidersModule_ProvidesSearchAnalyticsFactory(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public SearchAnalyticsEvents get() {
    return providesSearchAnalytics(appsFlyerLibProvider.get());
  }

  public static SearchProvidersModule_ProvidesSearchAnalyticsFactory create(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new SearchProvidersModule_ProvidesSearchAnalyticsFactory(appsFlyerLibProvider);
  }

  /**
   * Usable without a provider when an AppsFlyerLib is already at hand.
   */
  public static SearchAnalyticsEvents providesSearchAnalytics(AppsFlyerLib appsFlyerLib) {
    return Preconditions.checkNotNullFromProvides(SearchProvidersModule.INSTANCE.providesSearchAnalytics(appsFlyerLib));
  }
}
