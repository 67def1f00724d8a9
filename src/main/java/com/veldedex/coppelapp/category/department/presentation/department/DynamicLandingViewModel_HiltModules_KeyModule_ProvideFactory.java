/*
 * Provider of the string from DynamicLandingViewModel_HiltModules.KeyModule. The factory holds no
 * state, so one lazily created instance serves every caller of create().
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DynamicLandingViewModel_HiltModules.KeyModule.provide());
  }

  // Lazy-holder idiom: the JVM builds INSTANCE the first time create() touches this class, without
  // explicit locking.
  private static final class InstanceHolder {
    private static final DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
