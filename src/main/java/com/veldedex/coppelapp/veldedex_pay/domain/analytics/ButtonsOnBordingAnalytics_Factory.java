/*
 * Creates ButtonsOnBordingAnalytics objects, each holding a FirebaseAnalytics instance; get() and
 * the static newInstance differ only in whether that instance comes from the stored provider or
 * from the caller.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ButtonsOnBordingAnalytics_Factory implements Provider<ButtonsOnBordingAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ButtonsOnBordingAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ButtonsOnBordingAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ButtonsOnBordingAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    // Each call returns a separate factory; nothing is cached.
    return new ButtonsOnBordingAnalytics_Factory(analyticsProvider);
  }

  public static ButtonsOnBordingAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ButtonsOnBordingAnalytics(analytics);
  }
}
