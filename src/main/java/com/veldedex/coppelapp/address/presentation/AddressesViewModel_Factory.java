/*
 * Creates AddressesViewModel instances for Dagger. The factory stores a provider instead of a
 * resolved use case, so each get() asks that provider for a GetProfileDbUseCase at call time and
 * passes it to newInstance, which calls the constructor. The static create only wraps a provider,
 * and newInstance builds a view model from a use case the caller already holds.
 */
package com.veldedex.coppelapp.address.presentation;

import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase;

import javax.inject.Provider;

public final class AddressesViewModel_Factory implements Provider {
  private final Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider;

  public AddressesViewModel_Factory(Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider) {
    this.getProfileDbUseCaseProvider = getProfileDbUseCaseProvider;
  }

  @Override
  public AddressesViewModel get() {
    return newInstance(getProfileDbUseCaseProvider.get());
  }

  public static AddressesViewModel_Factory create(
      Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider) {
    return new AddressesViewModel_Factory(getProfileDbUseCaseProvider);
  }

  public static AddressesViewModel newInstance(GetProfileDbUseCase getProfileDbUseCase) {
    return new AddressesViewModel(getProfileDbUseCase);
  }
}
