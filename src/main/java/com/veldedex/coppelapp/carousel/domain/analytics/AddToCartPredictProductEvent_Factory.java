/*
 * Supplies AddToCartPredictProductEvent instances for dependency injection by wrapping a
 * FirebaseAnalytics provider. Each get() asks that provider for an analytics object and hands it
 * to the static newInstance, which create() callers and direct callers can also use.
 */
package com.veldedex.coppelapp.carousel.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AddToCartPredictProductEvent_Factory implements Provider<AddToCartPredictProductEvent> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AddToCartPredictProductEvent_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddToCartPredictProductEvent get() {
    return newInstance(analyticsProvider.get());
  }

  public static AddToCartPredictProductEvent_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new AddToCartPredictProductEvent_Factory(analyticsProvider);
  }

  public static AddToCartPredictProductEvent newInstance(FirebaseAnalytics analytics) {
    return new AddToCartPredictProductEvent(analytics);
  }
}
