/*
 * Dagger factory for DepartmentRepositoryImpl. get() asks the DepartmentApi provider for an api on
 * each call and hands it to newInstance, which only calls the constructor. create() wraps a given
 * provider in a new factory.
 */
package com.veldedex.coppelapp.category.department.data.repository;

import javax.inject.Provider;

public final class DepartmentRepositoryImpl_Factory implements Provider<DepartmentRepositoryImpl> {
  private final Provider<DepartmentApi> apiProvider;

  public DepartmentRepositoryImpl_Factory(Provider<DepartmentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DepartmentRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static DepartmentRepositoryImpl_Factory create(Provider<DepartmentApi> apiProvider) {
    return new DepartmentRepositoryImpl_Factory(apiProvider);
  }

  public static DepartmentRepositoryImpl newInstance(DepartmentApi api) {
    return new DepartmentRepositoryImpl(api);
  }
}
