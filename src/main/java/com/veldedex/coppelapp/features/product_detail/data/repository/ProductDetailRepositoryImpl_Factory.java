/*
 * Dagger Provider that builds a ProductDetailRepositoryImpl from a ProductDetailApi taken from the
 * supplied provider.
 */
package com.veldedex.coppelapp.features.product_detail.data.repository;

import javax.inject.Provider;

public final class ProductDetailRepositoryImpl_Factory implements Provider<ProductDetailRepositoryImpl> {
  private final Provider<ProductDetailApi> apiProvider;

  public ProductDetailRepositoryImpl_Factory(Provider<ProductDetailApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductDetailRepositoryImpl get() {
    // Nothing is cached: each call fetches the api and returns a new repository.
    return newInstance(apiProvider.get());
  }

  public static ProductDetailRepositoryImpl_Factory create(Provider<ProductDetailApi> apiProvider) {
    return new ProductDetailRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Direct constructor path for callers that already hold a ProductDetailApi.
   */
  public static ProductDetailRepositoryImpl newInstance(ProductDetailApi api) {
    return new ProductDetailRepositoryImpl(api);
  }
}
