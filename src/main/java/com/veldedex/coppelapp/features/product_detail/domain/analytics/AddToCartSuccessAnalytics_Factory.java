/*
 * Dagger Provider that creates AddToCartSuccessAnalytics, whose only dependency is a
 * FirebaseAnalytics instance.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AddToCartSuccessAnalytics_Factory implements Provider<AddToCartSuccessAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AddToCartSuccessAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddToCartSuccessAnalytics get() {
    // Fetches FirebaseAnalytics on each call and returns a new instance, with no caching.
    return newInstance(analyticsProvider.get());
  }

  public static AddToCartSuccessAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new AddToCartSuccessAnalytics_Factory(analyticsProvider);
  }

  /**
   * Static construction path that skips the provider.
   */
  public static AddToCartSuccessAnalytics newInstance(FirebaseAnalytics analytics) {
    return new AddToCartSuccessAnalytics(analytics);
  }
}
