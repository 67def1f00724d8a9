/*
 * Provider that builds GetInventoryUseCase from the CartRepository held in apiProvider. create
 * wraps that provider, and newInstance builds a use case directly from a repository.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class GetInventoryUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public GetInventoryUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetInventoryUseCase get() {
    // Every get asks the provider again and wraps the result in a fresh GetInventoryUseCase, so
    // instances are not shared.
    return newInstance(apiProvider.get());
  }

  public static GetInventoryUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new GetInventoryUseCase_Factory(apiProvider);
  }

  public static GetInventoryUseCase newInstance(CartRepository api) {
    return new GetInventoryUseCase(api);
  }
}
