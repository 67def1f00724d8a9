/*
 * Dagger Provider that creates ViewItemListAnalytics instances from a FirebaseAnalytics provider.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ViewItemListAnalytics_Factory implements Provider<ViewItemListAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ViewItemListAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewItemListAnalytics get() {
    // Each call fetches FirebaseAnalytics and returns a new object built from it.
    return newInstance(analyticsProvider.get());
  }

  public static ViewItemListAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ViewItemListAnalytics_Factory(analyticsProvider);
  }

  /**
   * Allows building the object directly, without a provider.
   */
  public static ViewItemListAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ViewItemListAnalytics(analytics);
  }
}
