/*
 * Builds ToolbarViewModel objects: get pulls a GetQuantityProductsUseCase from the held provider
 * on each call and passes it to newInstance, which runs the constructor.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;

import javax.inject.Provider;

public final class ToolbarViewModel_Factory implements Provider {
  private final Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider;

  public ToolbarViewModel_Factory(
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider) {
    this.getQuantityProductsUseCaseProvider = getQuantityProductsUseCaseProvider;
  }

  @Override
  public ToolbarViewModel get() {
    // Each call produces a new ToolbarViewModel; whether the use case is shared is up to the
    // provider.
    return newInstance(getQuantityProductsUseCaseProvider.get());
  }

  public static ToolbarViewModel_Factory create(
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider) {
    return new ToolbarViewModel_Factory(getQuantityProductsUseCaseProvider);
  }

  /**
   * Skips the provider when the caller already has a use case.
   */
  public static ToolbarViewModel newInstance(
      GetQuantityProductsUseCase getQuantityProductsUseCase) {
    return new ToolbarViewModel(getQuantityProductsUseCase);
  }
}
