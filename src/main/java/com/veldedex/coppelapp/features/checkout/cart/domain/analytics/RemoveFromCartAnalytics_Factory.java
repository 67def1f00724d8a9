/*
 * Provider that builds RemoveFromCartAnalytics from a FirebaseAnalytics supplied by
 * analyticsProvider. create wraps the provider, and newInstance constructs directly from an
 * analytics object.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class RemoveFromCartAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public RemoveFromCartAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RemoveFromCartAnalytics get() {
    // Each get asks analyticsProvider again and returns a new RemoveFromCartAnalytics, so callers
    // that need one shared instance must keep it themselves.
    return newInstance(analyticsProvider.get());
  }

  public static RemoveFromCartAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new RemoveFromCartAnalytics_Factory(analyticsProvider);
  }

  public static RemoveFromCartAnalytics newInstance(FirebaseAnalytics analytics) {
    return new RemoveFromCartAnalytics(analytics);
  }
}
