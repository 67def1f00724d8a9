/*
 * Gives out ProductDetailApi objects from ProductDetailModule.INSTANCE and throws
 * NullPointerException when the module returns null. With no fields to hold, the factory is a
 * singleton created on first use of InstanceHolder and returned by create, and get reuses the
 * static providesProductDetailApi path.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.product_detail.data.repository.ProductDetailApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailModule_ProvidesProductDetailApiFactory implements Provider<ProductDetailApi> {
  @Override
  public ProductDetailApi get() {
    return providesProductDetailApi();
  }

  public static ProductDetailModule_ProvidesProductDetailApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailApi providesProductDetailApi() {
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.INSTANCE.providesProductDetailApi());
  }

  private static final class InstanceHolder {
    private static final ProductDetailModule_ProvidesProductDetailApiFactory INSTANCE = new ProductDetailModule_ProvidesProductDetailApiFactory();
  }
}
