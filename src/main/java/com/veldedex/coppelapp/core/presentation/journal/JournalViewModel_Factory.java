/*
 * Builds JournalViewModel instances from a provider of GetQuantityProductsUseCase, and asks that
 * provider again each time get() runs.
 */
package com.veldedex.coppelapp.core.presentation.journal;

import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;

import javax.inject.Provider;

public final class JournalViewModel_Factory implements Provider {
  private final Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider;

  public JournalViewModel_Factory(
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider) {
    this.getQuantityProductsUseCaseProvider = getQuantityProductsUseCaseProvider;
  }

  @Override
  public JournalViewModel get() {
    // Each call returns a new view model; whether the use case behind it is shared depends on how
    // its provider is scoped.
    return newInstance(getQuantityProductsUseCaseProvider.get());
  }

  public static JournalViewModel_Factory create(
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider) {
    return new JournalViewModel_Factory(getQuantityProductsUseCaseProvider);
  }

  /**
   * Static path for callers that already hold a use case and want to skip the provider.
   */
  public static JournalViewModel newInstance(
      GetQuantityProductsUseCase getQuantityProductsUseCase) {
    return new JournalViewModel(getQuantityProductsUseCase);
  }
}
