/*
 * Supplies GetEmployeeInfoUseCase objects: get() takes a CurrentAccountRepository from the stored
 * apiProvider and passes it to newInstance, which builds a new use case on every call; create only
 * stores the provider, and newInstance accepts a repository directly.
 */
package com.veldedex.coppelapp.features.current_account.domain.use_case;

import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository;

import javax.inject.Provider;

public final class GetEmployeeInfoUseCase_Factory implements Provider {
  private final Provider<CurrentAccountRepository> apiProvider;

  public GetEmployeeInfoUseCase_Factory(Provider<CurrentAccountRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetEmployeeInfoUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetEmployeeInfoUseCase_Factory create(
      Provider<CurrentAccountRepository> apiProvider) {
    return new GetEmployeeInfoUseCase_Factory(apiProvider);
  }

  public static GetEmployeeInfoUseCase newInstance(CurrentAccountRepository api) {
    return new GetEmployeeInfoUseCase(api);
  }
}
