/*
 * Supplies CurrentAccountViewModel objects that hold a GetEmployeeInfoUseCase. get() resolves the
 * use case from the stored provider at call time and hands it to newInstance, which builds a new
 * view model every time. create only stores the provider without resolving it, and newInstance
 * lets callers pass in a use case they already hold.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account;

import com.veldedex.coppelapp.features.current_account.domain.use_case.GetEmployeeInfoUseCase;

import javax.inject.Provider;

public final class CurrentAccountViewModel_Factory implements Provider {
  private final Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider;

  public CurrentAccountViewModel_Factory(
      Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider) {
    this.getEmployeeInfoUseCaseProvider = getEmployeeInfoUseCaseProvider;
  }

  @Override
  public CurrentAccountViewModel get() {
    return newInstance(getEmployeeInfoUseCaseProvider.get());
  }

  public static CurrentAccountViewModel_Factory create(
      Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider) {
    return new CurrentAccountViewModel_Factory(getEmployeeInfoUseCaseProvider);
  }

  public static CurrentAccountViewModel newInstance(GetEmployeeInfoUseCase getEmployeeInfoUseCase) {
    return new CurrentAccountViewModel(getEmployeeInfoUseCase);
  }
}
