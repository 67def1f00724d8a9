/*
 * Builds GetListCategoriesUseCase objects for the injection graph. The factory stores a provider
 * for ProductListRepository; each get() asks that provider for a repository and passes it to
 * newInstance(), which calls the constructor. create() is a static way to wrap a provider in a
 * factory.
 */
package com.veldedex.coppelapp.product_list.domain.use_case;

import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository;

import javax.inject.Provider;

public final class GetListCategoriesUseCase_Factory implements Provider<GetListCategoriesUseCase> {
  private final Provider<ProductListRepository> productListRepositoryProvider;

  public GetListCategoriesUseCase_Factory(
      Provider<ProductListRepository> productListRepositoryProvider) {
    this.productListRepositoryProvider = productListRepositoryProvider;
  }

  @Override
  public GetListCategoriesUseCase get() {
    // The provider is asked again on every call, so whether the repository is shared depends only
    // on that provider.
    return newInstance(productListRepositoryProvider.get());
  }

  public static GetListCategoriesUseCase_Factory create(
      Provider<ProductListRepository> productListRepositoryProvider) {
    return new GetListCategoriesUseCase_Factory(productListRepositoryProvider);
  }

  public static GetListCategoriesUseCase newInstance(
      ProductListRepository productListRepository) {
    return new GetListCategoriesUseCase(productListRepository);
  }
}
