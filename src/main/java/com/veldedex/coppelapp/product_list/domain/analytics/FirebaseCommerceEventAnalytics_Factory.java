/*
 * Builds FirebaseCommerceEventAnalytics for the injection framework: create() stores a
 * FirebaseAnalytics provider, and get() passes its value to newInstance.
 */
package com.veldedex.coppelapp.product_list.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class FirebaseCommerceEventAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public FirebaseCommerceEventAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FirebaseCommerceEventAnalytics get() {
    // Each call asks the provider again and constructs a new object; nothing is cached here.
    return newInstance(analyticsProvider.get());
  }

  public static FirebaseCommerceEventAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new FirebaseCommerceEventAnalytics_Factory(analyticsProvider);
  }

  public static FirebaseCommerceEventAnalytics newInstance(FirebaseAnalytics analytics) {
    return new FirebaseCommerceEventAnalytics(analytics);
  }
}
