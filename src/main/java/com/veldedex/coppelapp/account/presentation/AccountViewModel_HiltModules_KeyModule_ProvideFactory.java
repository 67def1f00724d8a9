/*
 * Supplies a string from AccountViewModel_HiltModules.KeyModule through a provider: get() and the
 * static provide() return the same null-checked value, and create() always returns one lazily
 * built shared instance.
 */
package com.veldedex.coppelapp.account.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needed because the class implements the raw Provider type while get() returns String.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first access, so the instance is built lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails instead of returning null if the module's provide() gives null.
    return Preconditions.checkNotNullFromProvides(AccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
