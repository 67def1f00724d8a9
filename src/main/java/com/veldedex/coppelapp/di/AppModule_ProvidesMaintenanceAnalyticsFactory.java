/*
 * Builds a MaintenanceAnalytics from a FirebaseAnalytics instance that another provider supplies,
 * with AppModule doing the creation.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesMaintenanceAnalyticsFactory implements Provider {
  // Source of the analytics argument, which is queried every time get() runs.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvidesMaintenanceAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public MaintenanceAnalytics get() {
    // Each call fetches the analytics instance and calls the module again, so this factory keeps
    // no result.
    return providesMaintenanceAnalytics(firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvidesMaintenanceAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // A new factory per call, wrapping the provider passed in.
    return new AppModule_ProvidesMaintenanceAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static MaintenanceAnalytics providesMaintenanceAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    // A null from the module raises NullPointerException before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesMaintenanceAnalytics(firebaseAnalytics));
  }
}
