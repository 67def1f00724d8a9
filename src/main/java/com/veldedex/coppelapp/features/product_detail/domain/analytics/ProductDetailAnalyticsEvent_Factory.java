/*
 * Dagger Provider that supplies ProductDetailAnalyticsEvent instances, each built around a
 * FirebaseAnalytics taken from the injected provider.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ProductDetailAnalyticsEvent_Factory implements Provider<ProductDetailAnalyticsEvent> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ProductDetailAnalyticsEvent_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProductDetailAnalyticsEvent get() {
    // Fetches FirebaseAnalytics and constructs a new instance on each call; this factory holds no
    // state besides the provider.
    return newInstance(analyticsProvider.get());
  }

  public static ProductDetailAnalyticsEvent_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ProductDetailAnalyticsEvent_Factory(analyticsProvider);
  }

  /**
   * Constructs directly from a FirebaseAnalytics the caller already holds.
   */
  public static ProductDetailAnalyticsEvent newInstance(FirebaseAnalytics analytics) {
    return new ProductDetailAnalyticsEvent(analytics);
  }
}
