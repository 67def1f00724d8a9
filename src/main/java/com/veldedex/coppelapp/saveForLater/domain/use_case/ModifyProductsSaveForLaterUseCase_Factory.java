/*
 * Builds ModifyProductsSaveForLaterUseCase objects from a SaveForLateApi provider. get() resolves
 * the API through the provider and hands it to newInstance(), the only constructor call. create()
 * is the static factory entry point.
 */
package com.veldedex.coppelapp.saveForLater.domain.use_case;

import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi;

import javax.inject.Provider;

public final class ModifyProductsSaveForLaterUseCase_Factory implements Provider<ModifyProductsSaveForLaterUseCase> {
  private final Provider<SaveForLateApi> apiProvider;

  public ModifyProductsSaveForLaterUseCase_Factory(Provider<SaveForLateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ModifyProductsSaveForLaterUseCase get() {
    // Each call asks the provider again, so whether the API object is shared depends on that
    // provider's scoping.
    return newInstance(apiProvider.get());
  }

  public static ModifyProductsSaveForLaterUseCase_Factory create(
      Provider<SaveForLateApi> apiProvider) {
    return new ModifyProductsSaveForLaterUseCase_Factory(apiProvider);
  }

  public static ModifyProductsSaveForLaterUseCase newInstance(SaveForLateApi api) {
    return new ModifyProductsSaveForLaterUseCase(api);
  }
}
