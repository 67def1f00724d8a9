/*
 * Creates GetQuestionsUseCase objects that each receive a VeldedexPayApi; the factory stores only
 * the provider and resolves it lazily inside get().
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;

import javax.inject.Provider;

public final class GetQuestionsUseCase_Factory implements Provider<GetQuestionsUseCase> {
  private final Provider<VeldedexPayApi> apiProvider;

  public GetQuestionsUseCase_Factory(Provider<VeldedexPayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetQuestionsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetQuestionsUseCase_Factory create(Provider<VeldedexPayApi> apiProvider) {
    return new GetQuestionsUseCase_Factory(apiProvider);
  }

  public static GetQuestionsUseCase newInstance(VeldedexPayApi api) {
    // Also usable without the factory when a VeldedexPayApi is already available.
    return new GetQuestionsUseCase(api);
  }
}
