/*
 * Produces ButtonInteractionAnalytics objects, each built around the FirebaseAnalytics instance
 * its provider yields.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ButtonInteractionAnalytics_Factory implements Provider<ButtonInteractionAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ButtonInteractionAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ButtonInteractionAnalytics get() {
    // Resolves the provider here, at call time rather than when the factory is built, then
    // constructs a new ButtonInteractionAnalytics around the result.
    return newInstance(analyticsProvider.get());
  }

  public static ButtonInteractionAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ButtonInteractionAnalytics_Factory(analyticsProvider);
  }

  /**
   * Direct path that skips the provider entirely.
   */
  public static ButtonInteractionAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ButtonInteractionAnalytics(analytics);
  }
}
