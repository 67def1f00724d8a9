/*
 * Creates VerifyAccountUseCase objects around a VeldedexPayApi; get() fetches the API from the
 * stored provider each time, and newInstance() builds from an instance given by the caller.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;

import javax.inject.Provider;

public final class VerifyAccountUseCase_Factory implements Provider<VerifyAccountUseCase> {
  private final Provider<VeldedexPayApi> apiProvider;

  public VerifyAccountUseCase_Factory(Provider<VeldedexPayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VerifyAccountUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static VerifyAccountUseCase_Factory create(Provider<VeldedexPayApi> apiProvider) {
    // Wraps the provider in a new factory without resolving it.
    return new VerifyAccountUseCase_Factory(apiProvider);
  }

  public static VerifyAccountUseCase newInstance(VeldedexPayApi api) {
    return new VerifyAccountUseCase(api);
  }
}
