/*
 * Creates MaintenanceAnalyticsEvents objects that hold a FirebaseAnalytics instance, resolving
 * that instance from the stored provider on each get().
 */
package com.veldedex.coppelapp.core.domain.maintenance.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class MaintenanceAnalyticsEvents_Factory implements Provider<MaintenanceAnalyticsEvents> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public MaintenanceAnalyticsEvents_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MaintenanceAnalyticsEvents get() {
    return newInstance(analyticsProvider.get());
  }

  public static MaintenanceAnalyticsEvents_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new MaintenanceAnalyticsEvents_Factory(analyticsProvider);
  }

  /**
   * get() passes the provider's result here, so both the provider route and direct calls end in
   * the same single-argument constructor.
   */
  public static MaintenanceAnalyticsEvents newInstance(FirebaseAnalytics analytics) {
    return new MaintenanceAnalyticsEvents(analytics);
  }
}
