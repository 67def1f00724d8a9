/*
 * Provider that builds GetQuantityProductsUseCase from the CartRepository held in apiProvider.
 * create wraps that provider, and newInstance builds a use case directly from a repository.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class GetQuantityProductsUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public GetQuantityProductsUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetQuantityProductsUseCase get() {
    // Each call fetches a repository from the provider and wraps it in a new
    // GetQuantityProductsUseCase. Repository sharing follows the provider's binding.
    return newInstance(apiProvider.get());
  }

  public static GetQuantityProductsUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new GetQuantityProductsUseCase_Factory(apiProvider);
  }

  public static GetQuantityProductsUseCase newInstance(CartRepository api) {
    return new GetQuantityProductsUseCase(api);
  }
}
