/*
 * Supplies ArrivalLandingAnalytics objects backed by FirebaseAnalytics; the factory holds only the
 * provider, so no analytics instance is fetched until get() runs.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ArrivalLandingAnalytics_Factory implements Provider<ArrivalLandingAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ArrivalLandingAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ArrivalLandingAnalytics get() {
    // A fresh ArrivalLandingAnalytics is constructed on each call, even if the provider returns
    // the same FirebaseAnalytics.
    return newInstance(analyticsProvider.get());
  }

  public static ArrivalLandingAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ArrivalLandingAnalytics_Factory(analyticsProvider);
  }

  public static ArrivalLandingAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ArrivalLandingAnalytics(analytics);
  }
}
