/*
 * Builds LogoutAnalytics from a FirebaseAnalytics obtained through a provider, resolving it again
 * on every get so that each call returns a new object.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class LogoutAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public LogoutAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LogoutAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static LogoutAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new LogoutAnalytics_Factory(analyticsProvider);
  }

  /**
   * The argument is forwarded unchanged, without a null check, so code that already holds the
   * analytics instance can build one directly.
   */
  public static LogoutAnalytics newInstance(FirebaseAnalytics analytics) {
    return new LogoutAnalytics(analytics);
  }
}
