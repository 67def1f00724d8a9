/*
 * Builds GetDepartmentUseCase instances for Dagger. Each get() pulls a DepartmentRepository from
 * the held provider, while newInstance builds the use case from a repository the caller already
 * has.
 */
package com.veldedex.coppelapp.category.department.domain.use_case;

import com.veldedex.coppelapp.category.department.domain.repository.DepartmentRepository;

import javax.inject.Provider;

public final class GetDepartmentUseCase_Factory implements Provider<GetDepartmentUseCase> {
  private final Provider<DepartmentRepository> departmentRepositoryProvider;

  public GetDepartmentUseCase_Factory(Provider<DepartmentRepository> departmentRepositoryProvider) {
    this.departmentRepositoryProvider = departmentRepositoryProvider;
  }

  @Override
  public GetDepartmentUseCase get() {
    // A fresh lookup runs on every call, so whether the repository is shared depends on how that
    // provider is scoped.
    return newInstance(departmentRepositoryProvider.get());
  }

  public static GetDepartmentUseCase_Factory create(
      Provider<DepartmentRepository> departmentRepositoryProvider) {
    return new GetDepartmentUseCase_Factory(departmentRepositoryProvider);
  }

  public static GetDepartmentUseCase newInstance(DepartmentRepository departmentRepository) {
    return new GetDepartmentUseCase(departmentRepository);
  }
}
