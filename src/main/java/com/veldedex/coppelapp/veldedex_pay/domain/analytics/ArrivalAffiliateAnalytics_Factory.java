/*
 * Creates ArrivalAffiliateAnalytics objects that each wrap a FirebaseAnalytics instance. create()
 * wraps a provider in a factory, get() resolves that provider and builds one object, and
 * newInstance() builds from an instance already in hand.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ArrivalAffiliateAnalytics_Factory implements Provider<ArrivalAffiliateAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ArrivalAffiliateAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ArrivalAffiliateAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ArrivalAffiliateAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ArrivalAffiliateAnalytics_Factory(analyticsProvider);
  }

  public static ArrivalAffiliateAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ArrivalAffiliateAnalytics(analytics);
  }
}
