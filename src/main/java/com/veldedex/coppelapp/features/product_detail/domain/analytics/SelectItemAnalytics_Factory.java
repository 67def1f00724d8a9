/*
 * Dagger Provider that creates SelectItemAnalytics, passing in a FirebaseAnalytics from its
 * provider.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class SelectItemAnalytics_Factory implements Provider<SelectItemAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public SelectItemAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelectItemAnalytics get() {
    // Fetches FirebaseAnalytics and builds a new object; nothing is reused between calls.
    return newInstance(analyticsProvider.get());
  }

  public static SelectItemAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new SelectItemAnalytics_Factory(analyticsProvider);
  }

  /**
   * Direct construction that does not need a provider.
   */
  public static SelectItemAnalytics newInstance(FirebaseAnalytics analytics) {
    return new SelectItemAnalytics(analytics);
  }
}
