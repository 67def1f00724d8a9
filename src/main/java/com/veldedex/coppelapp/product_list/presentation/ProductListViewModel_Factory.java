/*
 * Supplies ProductListViewModel instances from five providers: the product-list use case, two
 * analytics helpers, the cart-quantity use case and the categories use case. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() takes one value
 * from each provider and passes them to newInstance(), the only place that calls the ViewModel
 * constructor. If that constructor's parameters change, the fields, both entry points and the
 * argument order here must change with it.
 */
package com.veldedex.coppelapp.product_list.presentation;

import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;
import com.veldedex.coppelapp.product_list.domain.analytics.FirebaseCommerceEventAnalytics;
import com.veldedex.coppelapp.product_list.domain.analytics.ProductListEventFirebaseAnalytics;
import com.veldedex.coppelapp.product_list.domain.use_case.GetListCategoriesUseCase;
import com.veldedex.coppelapp.product_list.domain.use_case.GetProductListUseCase;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Provider<ProductListViewModel> {
  /**
   * Each dependency is kept as a provider rather than a value, so it is looked up lazily and
   * afresh on every get().
   */
  private final Provider<GetProductListUseCase> getProductListUseCaseProvider;

  private final Provider<ProductListEventFirebaseAnalytics> productListEventFirebaseAnalyticsProvider;

  private final Provider<FirebaseCommerceEventAnalytics> firebaseCommerceEventAnalyticsProvider;

  private final Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider;

  private final Provider<GetListCategoriesUseCase> getListCategoriesUseCaseProvider;

  public ProductListViewModel_Factory(
      Provider<GetProductListUseCase> getProductListUseCaseProvider,
      Provider<ProductListEventFirebaseAnalytics> productListEventFirebaseAnalyticsProvider,
      Provider<FirebaseCommerceEventAnalytics> firebaseCommerceEventAnalyticsProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<GetListCategoriesUseCase> getListCategoriesUseCaseProvider) {
    this.getProductListUseCaseProvider = getProductListUseCaseProvider;
    this.productListEventFirebaseAnalyticsProvider = productListEventFirebaseAnalyticsProvider;
    this.firebaseCommerceEventAnalyticsProvider = firebaseCommerceEventAnalyticsProvider;
    this.getQuantityProductsUseCaseProvider = getQuantityProductsUseCaseProvider;
    this.getListCategoriesUseCaseProvider = getListCategoriesUseCaseProvider;
  }

  @Override
  public ProductListViewModel get() {
    // The providers are resolved left to right in constructor order. If any of them throws, the
    // exception leaves get() and no ViewModel is built.
    return newInstance(getProductListUseCaseProvider.get(), productListEventFirebaseAnalyticsProvider.get(), firebaseCommerceEventAnalyticsProvider.get(), getQuantityProductsUseCaseProvider.get(), getListCategoriesUseCaseProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<GetProductListUseCase> getProductListUseCaseProvider,
      Provider<ProductListEventFirebaseAnalytics> productListEventFirebaseAnalyticsProvider,
      Provider<FirebaseCommerceEventAnalytics> firebaseCommerceEventAnalyticsProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<GetListCategoriesUseCase> getListCategoriesUseCaseProvider) {
    // Static counterpart of the constructor; it keeps the five providers in the same order.
    return new ProductListViewModel_Factory(getProductListUseCaseProvider, productListEventFirebaseAnalyticsProvider, firebaseCommerceEventAnalyticsProvider, getQuantityProductsUseCaseProvider, getListCategoriesUseCaseProvider);
  }

  public static ProductListViewModel newInstance(
      GetProductListUseCase getProductListUseCase,
      ProductListEventFirebaseAnalytics productListEventFirebaseAnalytics,
      FirebaseCommerceEventAnalytics firebaseCommerceEventAnalytics,
      GetQuantityProductsUseCase getQuantityProductsUseCase,
      GetListCategoriesUseCase getListCategoriesUseCase) {
    // The arguments are positional, so their order must match ProductListViewModel's constructor
    // exactly.
    return new ProductListViewModel(getProductListUseCase, productListEventFirebaseAnalytics, firebaseCommerceEventAnalytics, getQuantityProductsUseCase, getListCategoriesUseCase);
  }
}
