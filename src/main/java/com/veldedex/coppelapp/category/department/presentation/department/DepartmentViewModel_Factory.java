/*
 * Builds DepartmentViewModel objects: get pulls a GetDepartmentUseCase from the held provider and
 * hands it to newInstance, which calls the constructor.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import com.veldedex.coppelapp.category.department.domain.use_case.GetDepartmentUseCase;

import javax.inject.Provider;

public final class DepartmentViewModel_Factory implements Provider {
  private final Provider<GetDepartmentUseCase> getDepartmentUseCaseProvider;

  public DepartmentViewModel_Factory(Provider<GetDepartmentUseCase> getDepartmentUseCaseProvider) {
    this.getDepartmentUseCaseProvider = getDepartmentUseCaseProvider;
  }

  @Override
  public DepartmentViewModel get() {
    // Asks the provider on every call, so each get yields a new view model.
    return newInstance(getDepartmentUseCaseProvider.get());
  }

  public static DepartmentViewModel_Factory create(
      Provider<GetDepartmentUseCase> getDepartmentUseCaseProvider) {
    return new DepartmentViewModel_Factory(getDepartmentUseCaseProvider);
  }

  /**
   * Use this directly when a use case is already at hand.
   */
  public static DepartmentViewModel newInstance(GetDepartmentUseCase getDepartmentUseCase) {
    return new DepartmentViewModel(getDepartmentUseCase);
  }
}
