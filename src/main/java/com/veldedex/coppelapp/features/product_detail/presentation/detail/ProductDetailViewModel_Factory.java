/*
 * Builds ProductDetailViewModel instances for Dagger from nine providers, one per constructor
 * dependency. The factory stores the providers when it is built. Each get() call asks every
 * provider for a value at that moment and passes the values, in constructor order, to newInstance.
 * newInstance calls the ViewModel constructor directly. Nothing is cached here, so each get()
 * returns a new ViewModel.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetRemoteConfigUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.AddToCartUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalyticsEvents;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetCreditQuoteUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductComboUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductDetailUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetSizesGuideUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.ValidateProductImageUseCase;

import javax.inject.Provider;

/**
 * Silences unchecked, raw-type and Kotlin-internal-access warnings for the whole class and changes
 * no behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductDetailViewModel_Factory implements Provider<ProductDetailViewModel> {
  // The class holds providers rather than resolved values, so dependencies are pulled only when
  // get() creates a ViewModel, not when the factory itself is built.
  private final Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider;

  private final Provider<GetProductComboUseCase> getProductComboUseCaseProvider;

  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<ValidateProductImageUseCase> validateProductImageUseCaseProvider;

  private final Provider<AddToCartUseCase> addToCartUseCaseProvider;

  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<ProductAnalyticsEvents> productAnalyticsEventsProvider;

  private final Provider<GetCreditQuoteUseCase> creditQuoteUseCaseProvider;

  private final Provider<GetSizesGuideUseCase> sizesGuideUseCaseProvider;

  // Keeps the nine providers exactly as given and makes no null checks, so a null provider only
  // fails later, when get() calls it.
  public ProductDetailViewModel_Factory(
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetProductComboUseCase> getProductComboUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<ValidateProductImageUseCase> validateProductImageUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<ProductAnalyticsEvents> productAnalyticsEventsProvider,
      Provider<GetCreditQuoteUseCase> creditQuoteUseCaseProvider,
      Provider<GetSizesGuideUseCase> sizesGuideUseCaseProvider) {
    this.getProductDetailUseCaseProvider = getProductDetailUseCaseProvider;
    this.getProductComboUseCaseProvider = getProductComboUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.validateProductImageUseCaseProvider = validateProductImageUseCaseProvider;
    this.addToCartUseCaseProvider = addToCartUseCaseProvider;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.productAnalyticsEventsProvider = productAnalyticsEventsProvider;
    this.creditQuoteUseCaseProvider = creditQuoteUseCaseProvider;
    this.sizesGuideUseCaseProvider = sizesGuideUseCaseProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // Each provider is asked once per call, in the order listed, and its value goes to the
    // matching newInstance parameter. The nine types all differ, so a swapped argument would not
    // compile.
    return newInstance(getProductDetailUseCaseProvider.get(), getProductComboUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), validateProductImageUseCaseProvider.get(), addToCartUseCaseProvider.get(), getRemoteConfigUseCaseProvider.get(), productAnalyticsEventsProvider.get(), creditQuoteUseCaseProvider.get(), sizesGuideUseCaseProvider.get());
  }

  // Static equivalent of the constructor; it only returns a new factory around the same nine
  // providers.
  public static ProductDetailViewModel_Factory create(
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<GetProductComboUseCase> getProductComboUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<ValidateProductImageUseCase> validateProductImageUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<ProductAnalyticsEvents> productAnalyticsEventsProvider,
      Provider<GetCreditQuoteUseCase> creditQuoteUseCaseProvider,
      Provider<GetSizesGuideUseCase> sizesGuideUseCaseProvider) {
    return new ProductDetailViewModel_Factory(getProductDetailUseCaseProvider, getProductComboUseCaseProvider, checkFunctionalityUseCaseProvider, validateProductImageUseCaseProvider, addToCartUseCaseProvider, getRemoteConfigUseCaseProvider, productAnalyticsEventsProvider, creditQuoteUseCaseProvider, sizesGuideUseCaseProvider);
  }

  // Constructs the ViewModel from dependencies the caller already has, without touching any
  // provider. get() delegates here, so both routes share this one constructor call.
  public static ProductDetailViewModel newInstance(GetProductDetailUseCase getProductDetailUseCase,
      GetProductComboUseCase getProductComboUseCase,
      GetFunctionalityUseCase checkFunctionalityUseCase,
      ValidateProductImageUseCase validateProductImageUseCase, AddToCartUseCase addToCartUseCase,
      GetRemoteConfigUseCase getRemoteConfigUseCase,
      ProductAnalyticsEvents productAnalyticsEvents, GetCreditQuoteUseCase creditQuoteUseCase,
      GetSizesGuideUseCase sizesGuideUseCase) {
    return new ProductDetailViewModel(getProductDetailUseCase, getProductComboUseCase, checkFunctionalityUseCase, validateProductImageUseCase, addToCartUseCase, getRemoteConfigUseCase, productAnalyticsEvents, creditQuoteUseCase, sizesGuideUseCase);
  }
}
