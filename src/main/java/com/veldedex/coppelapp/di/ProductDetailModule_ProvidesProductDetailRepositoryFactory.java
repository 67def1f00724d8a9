/*
 * Converts a ProductDetailApi into a ProductDetailRepository by way of
 * ProductDetailModule.INSTANCE. The API comes from the stored Provider at each get call, so a
 * repository request also triggers an API request. create wraps the given provider in a new
 * factory.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.product_detail.data.repository.ProductDetailApi;
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailModule_ProvidesProductDetailRepositoryFactory implements Provider<ProductDetailRepository> {
  private final Provider<ProductDetailApi> apiProvider;

  public ProductDetailModule_ProvidesProductDetailRepositoryFactory(
      Provider<ProductDetailApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductDetailRepository get() {
    return providesProductDetailRepository(apiProvider.get());
  }

  public static ProductDetailModule_ProvidesProductDetailRepositoryFactory create(
      Provider<ProductDetailApi> apiProvider) {
    return new ProductDetailModule_ProvidesProductDetailRepositoryFactory(apiProvider);
  }

  /**
   * Direct entry for an already-resolved API; the module result must be non-null or
   * NullPointerException is thrown.
   */
  public static ProductDetailRepository providesProductDetailRepository(ProductDetailApi api) {
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.INSTANCE.providesProductDetailRepository(api));
  }
}
