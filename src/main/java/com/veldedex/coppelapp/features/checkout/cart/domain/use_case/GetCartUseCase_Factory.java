/*
 * Provider that builds GetCartUseCase from the CartRepository held in apiProvider. create wraps
 * that provider, and newInstance builds a use case directly from a repository.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class GetCartUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public GetCartUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetCartUseCase get() {
    // Nothing is cached here: every get creates a new GetCartUseCase around whatever repository
    // the provider returns.
    return newInstance(apiProvider.get());
  }

  public static GetCartUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new GetCartUseCase_Factory(apiProvider);
  }

  public static GetCartUseCase newInstance(CartRepository api) {
    return new GetCartUseCase(api);
  }
}
