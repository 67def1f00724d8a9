/*
 * Dagger Provider that builds CreditQuoteAnalytics around a FirebaseAnalytics instance.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class CreditQuoteAnalytics_Factory implements Provider<CreditQuoteAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CreditQuoteAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreditQuoteAnalytics get() {
    // Resolves FirebaseAnalytics afresh and constructs a new object each time.
    return newInstance(analyticsProvider.get());
  }

  /**
   * Static factory method that wraps the given provider in a new factory.
   */
  public static CreditQuoteAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new CreditQuoteAnalytics_Factory(analyticsProvider);
  }

  /**
   * Constructs the object directly without going through a provider.
   */
  public static CreditQuoteAnalytics newInstance(FirebaseAnalytics analytics) {
    return new CreditQuoteAnalytics(analytics);
  }
}
