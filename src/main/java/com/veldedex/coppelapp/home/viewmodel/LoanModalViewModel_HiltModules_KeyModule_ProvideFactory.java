/*
 * Exposes the String from LoanModalViewModel_HiltModules.KeyModule.provide() as a javax.inject
 * Provider; get() delegates to the static provide(), and create() returns a single shared
 * instance.
 */
package com.veldedex.coppelapp.home.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanModalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static LoanModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than let a null key through.
    return Preconditions.checkNotNullFromProvides(LoanModalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoanModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
