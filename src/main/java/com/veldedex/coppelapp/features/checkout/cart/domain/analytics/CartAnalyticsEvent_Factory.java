/*
 * Provider that builds CartAnalyticsEvent instances from a FirebaseAnalytics supplied by
 * analyticsProvider. create wraps the provider, and newInstance constructs directly from an
 * analytics object.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class CartAnalyticsEvent_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CartAnalyticsEvent_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CartAnalyticsEvent get() {
    // Nothing is cached here: every get constructs a new event object, and whether the analytics
    // instance is shared depends on how analyticsProvider was bound.
    return newInstance(analyticsProvider.get());
  }

  public static CartAnalyticsEvent_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new CartAnalyticsEvent_Factory(analyticsProvider);
  }

  public static CartAnalyticsEvent newInstance(FirebaseAnalytics analytics) {
    return new CartAnalyticsEvent(analytics);
  }
}
