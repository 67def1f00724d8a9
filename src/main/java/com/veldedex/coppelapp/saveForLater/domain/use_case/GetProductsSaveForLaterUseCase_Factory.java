/*
 * Builds GetProductsSaveForLaterUseCase objects from a SaveForLateApi provider. get() resolves the
 * API and passes it to newInstance(), which calls the constructor. create() wraps a provider in a
 * new factory.
 */
package com.veldedex.coppelapp.saveForLater.domain.use_case;

import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi;

import javax.inject.Provider;

public final class GetProductsSaveForLaterUseCase_Factory implements Provider<GetProductsSaveForLaterUseCase> {
  private final Provider<SaveForLateApi> apiProvider;

  public GetProductsSaveForLaterUseCase_Factory(Provider<SaveForLateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetProductsSaveForLaterUseCase get() {
    // The API is fetched from the provider on every call, so its lifetime is set by that provider.
    return newInstance(apiProvider.get());
  }

  public static GetProductsSaveForLaterUseCase_Factory create(
      Provider<SaveForLateApi> apiProvider) {
    return new GetProductsSaveForLaterUseCase_Factory(apiProvider);
  }

  public static GetProductsSaveForLaterUseCase newInstance(SaveForLateApi api) {
    return new GetProductsSaveForLaterUseCase(api);
  }
}
