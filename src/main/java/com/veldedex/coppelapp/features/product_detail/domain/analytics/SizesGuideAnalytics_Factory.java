/*
 * Dagger Provider that builds SizesGuideAnalytics with a FirebaseAnalytics dependency.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class SizesGuideAnalytics_Factory implements Provider<SizesGuideAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public SizesGuideAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SizesGuideAnalytics get() {
    // Obtains FirebaseAnalytics from the provider and wraps it in a new object each time.
    return newInstance(analyticsProvider.get());
  }

  public static SizesGuideAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new SizesGuideAnalytics_Factory(analyticsProvider);
  }

  /**
   * Static path that constructs the object without any provider.
   */
  public static SizesGuideAnalytics newInstance(FirebaseAnalytics analytics) {
    return new SizesGuideAnalytics(analytics);
  }
}
