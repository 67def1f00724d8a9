/*
 * Builds HomeViewModel instances from five providers, one per constructor argument. The
 * constructor or the static create method stores the providers. Each get call pulls one value from
 * every provider and hands them to newInstance, which calls the HomeViewModel constructor.
 * newInstance can also be called directly with ready-made dependencies, skipping the providers.
 */
package com.veldedex.coppelapp.home.viewmodel;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase;
import com.veldedex.coppelapp.home.analytics.utils.HomeAnalyticsEvents;
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Provider<HomeViewModel> {
  private final Provider<HomeAnalyticsEvents> homeAnalyticsEventsProvider;

  private final Provider<GetFunctionalitiesUseCase> checkFunctionalitiesUseCaseProvider;

  /**
   * Supplies the GetTokenFirebaseUseCase passed as the third constructor argument.
   */
  private final Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider;

  /**
   * Supplies the GetFirebaseAuthUseCase passed as the fourth constructor argument.
   */
  private final Provider<GetFirebaseAuthUseCase> firebaseAuthProvider;

  private final Provider<GetProfileFromDBUseCase> getProfileFromDBUseCaseProvider;

  public HomeViewModel_Factory(Provider<HomeAnalyticsEvents> homeAnalyticsEventsProvider,
      Provider<GetFunctionalitiesUseCase> checkFunctionalitiesUseCaseProvider,
      Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider,
      Provider<GetProfileFromDBUseCase> getProfileFromDBUseCaseProvider) {
    // Providers are stored without null checks, so a null provider fails with NullPointerException
    // only when get is called.
    this.homeAnalyticsEventsProvider = homeAnalyticsEventsProvider;
    this.checkFunctionalitiesUseCaseProvider = checkFunctionalitiesUseCaseProvider;
    this.firebaseAuthUseCaseProvider = firebaseAuthUseCaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.getProfileFromDBUseCaseProvider = getProfileFromDBUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every call asks each provider in argument order, so each new HomeViewModel receives whatever
    // the providers return at that moment; whether those instances are shared or fresh depends on
    // the providers.
    return newInstance(homeAnalyticsEventsProvider.get(), checkFunctionalitiesUseCaseProvider.get(), firebaseAuthUseCaseProvider.get(), firebaseAuthProvider.get(), getProfileFromDBUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<HomeAnalyticsEvents> homeAnalyticsEventsProvider,
      Provider<GetFunctionalitiesUseCase> checkFunctionalitiesUseCaseProvider,
      Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider,
      Provider<GetProfileFromDBUseCase> getProfileFromDBUseCaseProvider) {
    return new HomeViewModel_Factory(homeAnalyticsEventsProvider, checkFunctionalitiesUseCaseProvider, firebaseAuthUseCaseProvider, firebaseAuthProvider, getProfileFromDBUseCaseProvider);
  }

  public static HomeViewModel newInstance(HomeAnalyticsEvents homeAnalyticsEvents,
      GetFunctionalitiesUseCase checkFunctionalitiesUseCase,
      GetTokenFirebaseUseCase firebaseAuthUseCase, GetFirebaseAuthUseCase firebaseAuth,
      GetProfileFromDBUseCase getProfileFromDBUseCase) {
    // Arguments go in by position, so this order must match the order of the HomeViewModel
    // constructor's parameters.
    return new HomeViewModel(homeAnalyticsEvents, checkFunctionalitiesUseCase, firebaseAuthUseCase, firebaseAuth, getProfileFromDBUseCase);
  }
}
