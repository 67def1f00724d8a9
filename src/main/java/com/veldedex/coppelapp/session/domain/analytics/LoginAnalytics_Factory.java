/*
 * Turns a FirebaseAnalytics provider into LoginAnalytics objects; get resolves the provider and
 * passes the result to newInstance.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class LoginAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public LoginAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * This only wraps the provider in a new factory; the provider is not called until get runs.
   */
  public static LoginAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new LoginAnalytics_Factory(analyticsProvider);
  }

  public static LoginAnalytics newInstance(FirebaseAnalytics analytics) {
    return new LoginAnalytics(analytics);
  }
}
