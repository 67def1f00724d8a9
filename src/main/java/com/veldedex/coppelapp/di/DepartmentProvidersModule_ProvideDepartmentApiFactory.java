/*
 * Provides DepartmentApi by calling DepartmentProvidersModule.INSTANCE on every get(), with no
 * inputs and no caching.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.category.department.data.repository.DepartmentApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DepartmentProvidersModule_ProvideDepartmentApiFactory implements Provider<DepartmentApi> {
  @Override
  public DepartmentApi get() {
    return provideDepartmentApi();
  }

  public static DepartmentProvidersModule_ProvideDepartmentApiFactory create() {
    // Always returns the same factory object; InstanceHolder creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static DepartmentApi provideDepartmentApi() {
    // A null from the module throws NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(DepartmentProvidersModule.INSTANCE.provideDepartmentApi());
  }

  private static final class InstanceHolder {
    private static final DepartmentProvidersModule_ProvideDepartmentApiFactory INSTANCE = new DepartmentProvidersModule_ProvideDepartmentApiFactory();
  }
}
