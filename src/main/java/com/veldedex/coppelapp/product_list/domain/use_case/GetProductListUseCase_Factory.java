/*
 * Builds GetProductListUseCase objects for the injection graph. The factory keeps a
 * ProductListRepository provider; get() resolves it and hands the repository to newInstance(),
 * which calls the constructor. create() builds the factory from a provider.
 */
package com.veldedex.coppelapp.product_list.domain.use_case;

import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository;

import javax.inject.Provider;

public final class GetProductListUseCase_Factory implements Provider<GetProductListUseCase> {
  private final Provider<ProductListRepository> productListRepositoryProvider;

  public GetProductListUseCase_Factory(
      Provider<ProductListRepository> productListRepositoryProvider) {
    this.productListRepositoryProvider = productListRepositoryProvider;
  }

  @Override
  public GetProductListUseCase get() {
    // Every call resolves the provider afresh, so any sharing of the repository depends on how the
    // provider is scoped.
    return newInstance(productListRepositoryProvider.get());
  }

  public static GetProductListUseCase_Factory create(
      Provider<ProductListRepository> productListRepositoryProvider) {
    return new GetProductListUseCase_Factory(productListRepositoryProvider);
  }

  public static GetProductListUseCase newInstance(ProductListRepository productListRepository) {
    return new GetProductListUseCase(productListRepository);
  }
}
