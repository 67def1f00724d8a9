/*
 * Wraps a FirebaseAnalytics provider and turns each get() call into a new ScreenSliderAnalytics
 * built around whatever the provider returns at that moment.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ScreenSliderAnalytics_Factory implements Provider<ScreenSliderAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ScreenSliderAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenSliderAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; a distinct factory is returned every
   * time.
   */
  public static ScreenSliderAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new ScreenSliderAnalytics_Factory(analyticsProvider);
  }

  public static ScreenSliderAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ScreenSliderAnalytics(analytics);
  }
}
