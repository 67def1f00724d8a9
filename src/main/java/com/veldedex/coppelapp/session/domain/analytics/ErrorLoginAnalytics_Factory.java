/*
 * Yields ErrorLoginAnalytics instances, each built around whatever FirebaseAnalytics the stored
 * provider gives at the time of the get call.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ErrorLoginAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ErrorLoginAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ErrorLoginAnalytics get() {
    // Delegates to newInstance, so injected instances and those built by hand go through the same
    // constructor call with its single FirebaseAnalytics argument.
    return newInstance(analyticsProvider.get());
  }

  public static ErrorLoginAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new ErrorLoginAnalytics_Factory(analyticsProvider);
  }

  public static ErrorLoginAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ErrorLoginAnalytics(analytics);
  }
}
