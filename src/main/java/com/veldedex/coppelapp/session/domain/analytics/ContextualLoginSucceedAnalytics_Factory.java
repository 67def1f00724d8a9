/*
 * Creates ContextualLoginSucceedAnalytics on demand: get fetches a FirebaseAnalytics from the held
 * provider and forwards it to newInstance, the single place here that calls the constructor.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ContextualLoginSucceedAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ContextualLoginSucceedAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContextualLoginSucceedAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ContextualLoginSucceedAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ContextualLoginSucceedAnalytics_Factory(analyticsProvider);
  }

  /**
   * Callers that already hold a FirebaseAnalytics can use this directly and skip the provider; the
   * argument is passed through with no null check.
   */
  public static ContextualLoginSucceedAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ContextualLoginSucceedAnalytics(analytics);
  }
}
