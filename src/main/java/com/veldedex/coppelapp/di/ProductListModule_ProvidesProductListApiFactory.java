/*
 * Returns a ProductListApi built by ProductListModule.INSTANCE, throwing NullPointerException on a
 * null result. Since the factory is stateless, create always yields the InstanceHolder singleton,
 * and get routes through the same static method that outside callers use.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.product_list.data.repository.ProductListApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListModule_ProvidesProductListApiFactory implements Provider<ProductListApi> {
  @Override
  public ProductListApi get() {
    return providesProductListApi();
  }

  public static ProductListModule_ProvidesProductListApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductListApi providesProductListApi() {
    return Preconditions.checkNotNullFromProvides(ProductListModule.INSTANCE.providesProductListApi());
  }

  private static final class InstanceHolder {
    private static final ProductListModule_ProvidesProductListApiFactory INSTANCE = new ProductListModule_ProvidesProductListApiFactory();
  }
}
