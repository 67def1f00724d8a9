/*
 * Provider that builds a new CartRepositoryImpl from a CartApi. create wraps an api provider, and
 * newInstance builds a repository directly from an api.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.repository;

import javax.inject.Provider;

public final class CartRepositoryImpl_Factory implements Provider {
  private final Provider<CartApi> apiProvider;

  public CartRepositoryImpl_Factory(Provider<CartApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CartRepositoryImpl get() {
    // Queries apiProvider on every call and caches nothing, so each get yields a fresh repository.
    return newInstance(apiProvider.get());
  }

  public static CartRepositoryImpl_Factory create(Provider<CartApi> apiProvider) {
    return new CartRepositoryImpl_Factory(apiProvider);
  }

  public static CartRepositoryImpl newInstance(CartApi api) {
    return new CartRepositoryImpl(api);
  }
}
