/*
 * Dagger provider for a String key taken from
 * VeldedexPayViewModel_HiltModules.KeyModule.provide(); create() returns one shared instance.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(VeldedexPayViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built when create() first loads this class, and JVM class initialization makes
  // that thread-safe.
  private static final class InstanceHolder {
    private static final VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
