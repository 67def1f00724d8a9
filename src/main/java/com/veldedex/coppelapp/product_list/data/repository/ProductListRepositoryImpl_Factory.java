/*
 * Builds ProductListRepositoryImpl instances for the injection framework from two providers, one
 * for ProductListApi and one for ProductListFirebaseApi. create() stores the providers, and get()
 * takes one value from each and passes them to newInstance, which calls the constructor.
 */
package com.veldedex.coppelapp.product_list.data.repository;

import javax.inject.Provider;

public final class ProductListRepositoryImpl_Factory implements Provider {
  private final Provider<ProductListApi> apiProvider;

  private final Provider<ProductListFirebaseApi> productListFirebaseApiProvider;

  public ProductListRepositoryImpl_Factory(Provider<ProductListApi> apiProvider,
      Provider<ProductListFirebaseApi> productListFirebaseApiProvider) {
    this.apiProvider = apiProvider;
    this.productListFirebaseApiProvider = productListFirebaseApiProvider;
  }

  @Override
  public ProductListRepositoryImpl get() {
    // Each call asks both providers again, in constructor order, and returns a new repository;
    // nothing is cached here.
    return newInstance(apiProvider.get(), productListFirebaseApiProvider.get());
  }

  public static ProductListRepositoryImpl_Factory create(Provider<ProductListApi> apiProvider,
      Provider<ProductListFirebaseApi> productListFirebaseApiProvider) {
    return new ProductListRepositoryImpl_Factory(apiProvider, productListFirebaseApiProvider);
  }

  public static ProductListRepositoryImpl newInstance(ProductListApi api,
      ProductListFirebaseApi productListFirebaseApi) {
    return new ProductListRepositoryImpl(api, productListFirebaseApi);
  }
}
