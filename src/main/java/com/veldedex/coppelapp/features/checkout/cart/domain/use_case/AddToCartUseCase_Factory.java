/*
 * Provider that builds AddToCartUseCase from a CartRepository. The field is named apiProvider but
 * holds the repository provider. create wraps it, and newInstance builds a use case directly.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case;

import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import javax.inject.Provider;

public final class AddToCartUseCase_Factory implements Provider {
  private final Provider<CartRepository> apiProvider;

  public AddToCartUseCase_Factory(Provider<CartRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AddToCartUseCase get() {
    // Queries the repository provider on each call and returns a new use case each time.
    return newInstance(apiProvider.get());
  }

  public static AddToCartUseCase_Factory create(Provider<CartRepository> apiProvider) {
    return new AddToCartUseCase_Factory(apiProvider);
  }

  public static AddToCartUseCase newInstance(CartRepository api) {
    return new AddToCartUseCase(api);
  }
}
