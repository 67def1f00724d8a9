/*
 * Supplies ScreenViewAnalytics objects around a FirebaseAnalytics instance. get reads the provider
 * and forwards the result to newInstance, while create builds the factory from that provider.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ScreenViewAnalytics_Factory implements Provider<ScreenViewAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ScreenViewAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenViewAnalytics get() {
    // Constructs a fresh ScreenViewAnalytics each time, over whatever FirebaseAnalytics the
    // provider returns.
    return newInstance(analyticsProvider.get());
  }

  public static ScreenViewAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new ScreenViewAnalytics_Factory(analyticsProvider);
  }

  public static ScreenViewAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ScreenViewAnalytics(analytics);
  }
}
