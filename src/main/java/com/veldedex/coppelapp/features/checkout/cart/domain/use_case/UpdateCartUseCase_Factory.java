/*
 * Provider that builds UpdateCartUseCase from the CartRepository held in apiProvider. create wraps
 * that provider, and newInstance builds a use case directly from a repository.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class UpdateCartUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public UpdateCartUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateCartUseCase get() {
    // Each call creates a fresh UpdateCartUseCase around the repository the provider returns at
    // that moment.
    return newInstance(apiProvider.get());
  }

  public static UpdateCartUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new UpdateCartUseCase_Factory(apiProvider);
  }

  public static UpdateCartUseCase newInstance(CartRepository api) {
    return new UpdateCartUseCase(api);
  }
}
