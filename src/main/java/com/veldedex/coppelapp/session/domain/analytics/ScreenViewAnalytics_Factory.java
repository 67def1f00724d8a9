/*
 * Supplies ScreenViewAnalytics for injection by asking its FirebaseAnalytics provider for an
 * instance and handing it to the constructor through newInstance.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ScreenViewAnalytics_Factory implements Provider {
  /**
   * This field is final and set once in the constructor, so every get on this factory draws from
   * the same provider.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ScreenViewAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenViewAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ScreenViewAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new ScreenViewAnalytics_Factory(analyticsProvider);
  }

  public static ScreenViewAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ScreenViewAnalytics(analytics);
  }
}
