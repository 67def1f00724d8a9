/*
 * Exposes a ProductListFirebaseApi from ProductListModule.INSTANCE through a stateless factory.
 * create hands out the single InstanceHolder instance, initialised on first access of that holder
 * class. get forwards to the static method, so both routes share the same module call and null
 * check.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.product_list.data.repository.ProductListFirebaseApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListModule_ProvidesProductListFirebaseApiFactory implements Provider<ProductListFirebaseApi> {
  @Override
  public ProductListFirebaseApi get() {
    return providesProductListFirebaseApi();
  }

  public static ProductListModule_ProvidesProductListFirebaseApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module is asked afresh on every call, and the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ProductListFirebaseApi providesProductListFirebaseApi() {
    return Preconditions.checkNotNullFromProvides(ProductListModule.INSTANCE.providesProductListFirebaseApi());
  }

  private static final class InstanceHolder {
    private static final ProductListModule_ProvidesProductListFirebaseApiFactory INSTANCE = new ProductListModule_ProvidesProductListFirebaseApiFactory();
  }
}
