/*
 * A single shared Provider for the String key from
 * CurrentAccountViewModel_HiltModules.KeyModule.provide(). Both get() and the static provide()
 * return that key.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on the first call to create(), so every caller shares one
    // factory with no locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning when provide() yields null.
    return Preconditions.checkNotNullFromProvides(CurrentAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
