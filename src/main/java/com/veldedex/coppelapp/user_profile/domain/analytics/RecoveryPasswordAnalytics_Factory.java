/*
 * Supplies RecoveryPasswordAnalytics objects that wrap a FirebaseAnalytics instance. get reads the
 * analytics provider and passes the result to newInstance, which calls the constructor. create
 * builds the factory from the provider alone.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class RecoveryPasswordAnalytics_Factory implements Provider<RecoveryPasswordAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public RecoveryPasswordAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RecoveryPasswordAnalytics get() {
    // A new wrapper is built per call, though the FirebaseAnalytics it holds may be shared.
    return newInstance(analyticsProvider.get());
  }

  public static RecoveryPasswordAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new RecoveryPasswordAnalytics_Factory(analyticsProvider);
  }

  public static RecoveryPasswordAnalytics newInstance(FirebaseAnalytics analytics) {
    return new RecoveryPasswordAnalytics(analytics);
  }
}
