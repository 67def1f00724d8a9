/*
 * Dagger Provider that builds ScreenViewAnalytics from a FirebaseAnalytics provider.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ScreenViewAnalytics_Factory implements Provider<ScreenViewAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ScreenViewAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenViewAnalytics get() {
    // Returns a new object on each call, built from the provider's current FirebaseAnalytics.
    return newInstance(analyticsProvider.get());
  }

  public static ScreenViewAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ScreenViewAnalytics_Factory(analyticsProvider);
  }

  /**
   * Bypasses the provider for callers that already hold FirebaseAnalytics.
   */
  public static ScreenViewAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ScreenViewAnalytics(analytics);
  }
}
