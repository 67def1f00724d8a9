/*
 * Builds OffersAnalyticsEvents from a FirebaseAnalytics value through
 * OffersDetailProvidersModule.INSTANCE. The constructor and create only store the given Provider.
 * Each get resolves that provider and hands the value to the static providesProductAnalytics, so
 * the provider is consulted once per get and never at construction.
 */
package com.veldedex.coppelapp.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.OffersAnalyticsEvents;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OffersDetailProvidersModule_ProvidesProductAnalyticsFactory implements Provider<OffersAnalyticsEvents> {
  /**
   * Not checked when stored; a null provider would surface only as a NullPointerException once get
   * runs.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public OffersDetailProvidersModule_ProvidesProductAnalyticsFactory(
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OffersAnalyticsEvents get() {
    return providesProductAnalytics(analyticsProvider.get());
  }

  public static OffersDetailProvidersModule_ProvidesProductAnalyticsFactory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new OffersDetailProvidersModule_ProvidesProductAnalyticsFactory(analyticsProvider);
  }

  /**
   * Callers that already hold the analytics object can use this form directly. The result passes
   * through Preconditions.checkNotNullFromProvides before return.
   */
  public static OffersAnalyticsEvents providesProductAnalytics(
      FirebaseAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(OffersDetailProvidersModule.INSTANCE.providesProductAnalytics(analytics));
  }
}
