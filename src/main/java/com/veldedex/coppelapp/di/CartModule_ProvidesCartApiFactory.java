/*
 * Supplies CartApi to the Dagger graph by calling CartModule.INSTANCE and null-checking the
 * result. It needs no inputs, so one shared factory serves every caller.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.checkout.cart.data.repository.CartApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidesCartApiFactory implements Provider<CartApi> {
  @Override
  public CartApi get() {
    return providesCartApi();
  }

  public static CartModule_ProvidesCartApiFactory create() {
    // The holder class is loaded, and INSTANCE built, only when create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static CartApi providesCartApi() {
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.providesCartApi());
  }

  private static final class InstanceHolder {
    private static final CartModule_ProvidesCartApiFactory INSTANCE = new CartModule_ProvidesCartApiFactory();
  }
}
