/*
 * Builds CaptchaErrorAnalytics instances around a FirebaseAnalytics instance, which is fetched
 * from its provider each time get() runs.
 */
package com.veldedex.coppelapp.create_account.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class CaptchaErrorAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CaptchaErrorAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CaptchaErrorAnalytics get() {
    // Each call creates a new analytics wrapper, but the FirebaseAnalytics inside it may be
    // shared, depending on how its provider is scoped.
    return newInstance(analyticsProvider.get());
  }

  public static CaptchaErrorAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new CaptchaErrorAnalytics_Factory(analyticsProvider);
  }

  /**
   * Skips the provider when the caller already holds the analytics instance.
   */
  public static CaptchaErrorAnalytics newInstance(FirebaseAnalytics analytics) {
    return new CaptchaErrorAnalytics(analytics);
  }
}
