/*
 * Builds ElementsToolbarAnalytic objects around a FirebaseAnalytics instance, resolved from a
 * provider in get() or passed straight to newInstance().
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ElementsToolbarAnalytic_Factory implements Provider<ElementsToolbarAnalytic> {
  /**
   * Set once in the constructor and read on each get().
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ElementsToolbarAnalytic_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ElementsToolbarAnalytic get() {
    // Every call yields a new ElementsToolbarAnalytic and keeps no reference to it.
    return newInstance(analyticsProvider.get());
  }

  public static ElementsToolbarAnalytic_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ElementsToolbarAnalytic_Factory(analyticsProvider);
  }

  public static ElementsToolbarAnalytic newInstance(FirebaseAnalytics analytics) {
    return new ElementsToolbarAnalytic(analytics);
  }
}
