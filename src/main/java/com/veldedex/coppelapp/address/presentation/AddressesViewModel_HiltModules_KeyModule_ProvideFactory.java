/*
 * Wraps AddressesViewModel_HiltModules.KeyModule.provide() as a javax.inject Provider of String.
 * Callers take the single factory from create(), and each get() runs the module call again through
 * a null check.
 */
package com.veldedex.coppelapp.address.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AddressesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddressesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddressesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
