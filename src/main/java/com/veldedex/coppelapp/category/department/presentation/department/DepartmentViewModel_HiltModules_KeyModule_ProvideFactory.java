/*
 * Turns DepartmentViewModel_HiltModules.KeyModule.provide() into a Provider of String. It is
 * reachable as an instance through create() and statically through provide().
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepartmentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static DepartmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(DepartmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DepartmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepartmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
