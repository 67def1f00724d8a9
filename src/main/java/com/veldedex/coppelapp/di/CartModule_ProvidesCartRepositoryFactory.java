/*
 * Turns a CartApi into a CartRepository. get() fetches the api from apiProvider, and
 * providesCartRepository passes it to CartModule.INSTANCE. Callers that already hold an api can
 * use the static method on its own.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.checkout.cart.data.repository.CartApi;
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidesCartRepositoryFactory implements Provider<CartRepository> {
  private final Provider<CartApi> apiProvider;

  public CartModule_ProvidesCartRepositoryFactory(Provider<CartApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CartRepository get() {
    return providesCartRepository(apiProvider.get());
  }

  public static CartModule_ProvidesCartRepositoryFactory create(Provider<CartApi> apiProvider) {
    return new CartModule_ProvidesCartRepositoryFactory(apiProvider);
  }

  public static CartRepository providesCartRepository(CartApi api) {
    // Throws NullPointerException if CartModule returns null, instead of letting null into the
    // graph.
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.providesCartRepository(api));
  }
}
