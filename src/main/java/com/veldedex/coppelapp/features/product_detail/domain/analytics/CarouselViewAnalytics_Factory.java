/*
 * Dagger Provider that produces CarouselViewAnalytics objects from an injected FirebaseAnalytics
 * provider.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class CarouselViewAnalytics_Factory implements Provider<CarouselViewAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CarouselViewAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CarouselViewAnalytics get() {
    // Each call yields a new instance; any sharing of FirebaseAnalytics is up to the supplied
    // provider.
    return newInstance(analyticsProvider.get());
  }

  public static CarouselViewAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new CarouselViewAnalytics_Factory(analyticsProvider);
  }

  /**
   * Builds the object directly from an instance the caller already holds.
   */
  public static CarouselViewAnalytics newInstance(FirebaseAnalytics analytics) {
    return new CarouselViewAnalytics(analytics);
  }
}
