/*
 * Adapts ToolbarViewModel_HiltModules.KeyModule.provide() to the Provider interface. Both get()
 * and the static provide() return the module's string after a null check.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToolbarViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ToolbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always the same instance, since the factory keeps no per-caller state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ToolbarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ToolbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolbarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
