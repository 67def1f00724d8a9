/*
 * Provider that builds ViewCartAnalytics from a FirebaseAnalytics supplied by analyticsProvider.
 * create wraps the provider, and newInstance constructs directly from an analytics object.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ViewCartAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ViewCartAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewCartAnalytics get() {
    // Every call constructs a new ViewCartAnalytics. Whether they share one analytics object is
    // decided by the provider's binding.
    return newInstance(analyticsProvider.get());
  }

  public static ViewCartAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new ViewCartAnalytics_Factory(analyticsProvider);
  }

  public static ViewCartAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ViewCartAnalytics(analytics);
  }
}
