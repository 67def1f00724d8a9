/*
 * Supplies the String returned by SaveForLaterViewModel_HiltModules.KeyModule.provide() through
 * one shared Provider instance. Both get() and the static provide() return that value.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  // Every call returns the same instance, which InstanceHolder creates lazily on first use.
  public static SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null from the module throws here instead of being handed on.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SaveForLaterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
