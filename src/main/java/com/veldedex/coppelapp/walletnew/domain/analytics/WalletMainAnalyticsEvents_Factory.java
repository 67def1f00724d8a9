/*
 * Supplies WalletMainAnalyticsEvents objects built around a FirebaseAnalytics instance. The
 * factory only stores the provider, so the analytics instance is not fetched until get runs; get
 * then resolves it and passes it to newInstance, which calls the constructor.
 */
package com.veldedex.coppelapp.walletnew.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class WalletMainAnalyticsEvents_Factory implements Provider<WalletMainAnalyticsEvents> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public WalletMainAnalyticsEvents_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WalletMainAnalyticsEvents get() {
    return newInstance(analyticsProvider.get());
  }

  public static WalletMainAnalyticsEvents_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new WalletMainAnalyticsEvents_Factory(analyticsProvider);
  }

  public static WalletMainAnalyticsEvents newInstance(FirebaseAnalytics analytics) {
    return new WalletMainAnalyticsEvents(analytics);
  }
}
