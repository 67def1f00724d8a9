/*
 * Builds MaintenanceViewModel instances from two providers, one for MaintenanceAnalytics and one
 * for GetFunctionalitiesUseCase. Each get() call fetches from both providers and passes the
 * results to newInstance, which calls the constructor directly.
 */
package com.veldedex.coppelapp.core.presentation.maintenance;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase;
import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalytics;

import javax.inject.Provider;

public final class MaintenanceViewModel_Factory implements Provider {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<MaintenanceAnalytics> maintenanceAnalyticsProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider;

  public MaintenanceViewModel_Factory(Provider<MaintenanceAnalytics> maintenanceAnalyticsProvider,
      Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider) {
    this.maintenanceAnalyticsProvider = maintenanceAnalyticsProvider;
    this.getFunctionalitiesUseCaseProvider = getFunctionalitiesUseCaseProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // Arguments are fetched left to right, analytics first, and their order must match the
    // MaintenanceViewModel constructor; one get() call therefore means two provider lookups.
    return newInstance(maintenanceAnalyticsProvider.get(), getFunctionalitiesUseCaseProvider.get());
  }

  /**
   * Static factory method that does the same job as the public constructor.
   */
  public static MaintenanceViewModel_Factory create(
      Provider<MaintenanceAnalytics> maintenanceAnalyticsProvider,
      Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider) {
    return new MaintenanceViewModel_Factory(maintenanceAnalyticsProvider, getFunctionalitiesUseCaseProvider);
  }

  /**
   * Bypasses both providers when the caller already holds the two dependencies.
   */
  public static MaintenanceViewModel newInstance(MaintenanceAnalytics maintenanceAnalytics,
      GetFunctionalitiesUseCase getFunctionalitiesUseCase) {
    return new MaintenanceViewModel(maintenanceAnalytics, getFunctionalitiesUseCase);
  }
}
