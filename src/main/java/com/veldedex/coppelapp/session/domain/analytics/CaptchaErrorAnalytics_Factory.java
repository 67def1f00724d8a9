/*
 * Supplies CaptchaErrorAnalytics objects, each wrapping the FirebaseAnalytics that the stored
 * provider returns when get runs.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class CaptchaErrorAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public CaptchaErrorAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CaptchaErrorAnalytics get() {
    // No caching happens here: two get calls give two distinct instances, and those instances
    // share one FirebaseAnalytics only if its provider returns the same object.
    return newInstance(analyticsProvider.get());
  }

  public static CaptchaErrorAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new CaptchaErrorAnalytics_Factory(analyticsProvider);
  }

  public static CaptchaErrorAnalytics newInstance(FirebaseAnalytics analytics) {
    return new CaptchaErrorAnalytics(analytics);
  }
}
