/*
 * Builds LoanModalViewModel instances from a single GetProfileDbUseCase provider. get pulls a
 * value from the provider on each call and passes it to newInstance, which calls the constructor.
 * create and newInstance are static entry points to the same steps.
 */
package com.veldedex.coppelapp.home.viewmodel;

import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase;

import javax.inject.Provider;

public final class LoanModalViewModel_Factory implements Provider<LoanModalViewModel> {
  private final Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider;

  public LoanModalViewModel_Factory(Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider) {
    this.getProfileDbUseCaseProvider = getProfileDbUseCaseProvider;
  }

  @Override
  public LoanModalViewModel get() {
    // A null provider fails here with NullPointerException, not when the factory is constructed.
    return newInstance(getProfileDbUseCaseProvider.get());
  }

  public static LoanModalViewModel_Factory create(
      Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider) {
    return new LoanModalViewModel_Factory(getProfileDbUseCaseProvider);
  }

  public static LoanModalViewModel newInstance(GetProfileDbUseCase getProfileDbUseCase) {
    return new LoanModalViewModel(getProfileDbUseCase);
  }
}
