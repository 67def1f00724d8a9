/*
 * Supplies SaveForLaterViewModel instances from two providers, one for the use case that reads
 * saved products and one for the use case that modifies them. The constructor and create() only
 * store the providers. get() resolves both and passes them to newInstance(), the only place the
 * ViewModel constructor is called.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView;

import com.veldedex.coppelapp.saveForLater.domain.use_case.GetProductsSaveForLaterUseCase;
import com.veldedex.coppelapp.saveForLater.domain.use_case.ModifyProductsSaveForLaterUseCase;

import javax.inject.Provider;

public final class SaveForLaterViewModel_Factory implements Provider<SaveForLaterViewModel> {
  private final Provider<GetProductsSaveForLaterUseCase> getProductSavedUseCaseProvider;

  private final Provider<ModifyProductsSaveForLaterUseCase> modifyProductUseCaseProvider;

  public SaveForLaterViewModel_Factory(
      Provider<GetProductsSaveForLaterUseCase> getProductSavedUseCaseProvider,
      Provider<ModifyProductsSaveForLaterUseCase> modifyProductUseCaseProvider) {
    this.getProductSavedUseCaseProvider = getProductSavedUseCaseProvider;
    this.modifyProductUseCaseProvider = modifyProductUseCaseProvider;
  }

  @Override
  public SaveForLaterViewModel get() {
    // Both providers are resolved on every call, reading first and modifying second. If either
    // throws, no ViewModel is built.
    return newInstance(getProductSavedUseCaseProvider.get(), modifyProductUseCaseProvider.get());
  }

  public static SaveForLaterViewModel_Factory create(
      Provider<GetProductsSaveForLaterUseCase> getProductSavedUseCaseProvider,
      Provider<ModifyProductsSaveForLaterUseCase> modifyProductUseCaseProvider) {
    return new SaveForLaterViewModel_Factory(getProductSavedUseCaseProvider, modifyProductUseCaseProvider);
  }

  public static SaveForLaterViewModel newInstance(
      GetProductsSaveForLaterUseCase getProductSavedUseCase,
      ModifyProductsSaveForLaterUseCase modifyProductUseCase) {
    // The arguments are positional and must keep the ViewModel constructor's order.
    return new SaveForLaterViewModel(getProductSavedUseCase, modifyProductUseCase);
  }
}
