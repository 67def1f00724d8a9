/*
 * Builds a ProductListRepository that combines a ProductListApi with a ProductListFirebaseApi,
 * handing both to ProductListModule.INSTANCE. The factory stores one Provider for each dependency.
 * get resolves them only when a repository is requested, and create returns a new factory wrapping
 * the two providers.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.product_list.data.repository.ProductListApi;
import com.veldedex.coppelapp.product_list.data.repository.ProductListFirebaseApi;
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListModule_ProvidesProductListRepositoryFactory implements Provider<ProductListRepository> {
  private final Provider<ProductListApi> apiProvider;

  private final Provider<ProductListFirebaseApi> productListFirebaseApiProvider;

  public ProductListModule_ProvidesProductListRepositoryFactory(Provider<ProductListApi> apiProvider,
      Provider<ProductListFirebaseApi> productListFirebaseApiProvider) {
    this.apiProvider = apiProvider;
    this.productListFirebaseApiProvider = productListFirebaseApiProvider;
  }

  @Override
  public ProductListRepository get() {
    // apiProvider is resolved before productListFirebaseApiProvider because Java evaluates
    // arguments left to right; if the first throws, the second is never asked.
    return providesProductListRepository(apiProvider.get(), productListFirebaseApiProvider.get());
  }

  public static ProductListModule_ProvidesProductListRepositoryFactory create(
      Provider<ProductListApi> apiProvider,
      Provider<ProductListFirebaseApi> productListFirebaseApiProvider) {
    return new ProductListModule_ProvidesProductListRepositoryFactory(apiProvider, productListFirebaseApiProvider);
  }

  public static ProductListRepository providesProductListRepository(ProductListApi api,
      ProductListFirebaseApi productListFirebaseApi) {
    // Both values are passed through unchanged; only the module's return value is null-checked
    // here.
    return Preconditions.checkNotNullFromProvides(ProductListModule.INSTANCE.providesProductListRepository(api, productListFirebaseApi));
  }
}
