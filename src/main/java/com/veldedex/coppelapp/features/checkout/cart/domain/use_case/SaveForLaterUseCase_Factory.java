/*
 * Provider that builds SaveForLaterUseCase from the CartRepository held in apiProvider. create
 * wraps that provider, and newInstance builds a use case directly from a repository.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class SaveForLaterUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public SaveForLaterUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SaveForLaterUseCase get() {
    // Every get asks the provider again and returns a new SaveForLaterUseCase, so nothing is
    // cached between calls.
    return newInstance(apiProvider.get());
  }

  public static SaveForLaterUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new SaveForLaterUseCase_Factory(apiProvider);
  }

  public static SaveForLaterUseCase newInstance(CartRepository api) {
    return new SaveForLaterUseCase(api);
  }
}
