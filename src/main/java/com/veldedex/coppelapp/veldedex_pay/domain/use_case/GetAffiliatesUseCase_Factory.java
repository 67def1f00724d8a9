/*
 * Builds GetAffiliatesUseCase objects from a VeldedexPayApi, which get() obtains from the stored
 * provider and newInstance() takes as an argument.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;

import javax.inject.Provider;

public final class GetAffiliatesUseCase_Factory implements Provider<GetAffiliatesUseCase> {
  private final Provider<VeldedexPayApi> apiProvider;

  public GetAffiliatesUseCase_Factory(Provider<VeldedexPayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetAffiliatesUseCase get() {
    // One provider lookup and one new use case per call; nothing is reused between calls.
    return newInstance(apiProvider.get());
  }

  public static GetAffiliatesUseCase_Factory create(Provider<VeldedexPayApi> apiProvider) {
    return new GetAffiliatesUseCase_Factory(apiProvider);
  }

  public static GetAffiliatesUseCase newInstance(VeldedexPayApi api) {
    return new GetAffiliatesUseCase(api);
  }
}
