/*
 * Dagger Provider for Photos360Analytics that depends only on FirebaseAnalytics.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class Photos360Analytics_Factory implements Provider<Photos360Analytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public Photos360Analytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Photos360Analytics get() {
    // Delegates to newInstance with a FirebaseAnalytics taken from the provider, giving a new
    // object on every call.
    return newInstance(analyticsProvider.get());
  }

  public static Photos360Analytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new Photos360Analytics_Factory(analyticsProvider);
  }

  /**
   * Allows direct construction when FirebaseAnalytics is already available.
   */
  public static Photos360Analytics newInstance(FirebaseAnalytics analytics) {
    return new Photos360Analytics(analytics);
  }
}
