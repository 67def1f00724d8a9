/*
 * Provides the String from MaintenanceViewModel_HiltModules.KeyModule.provide(); get() and the
 * static provide() give the same value, checked not null by checkNotNullFromProvides.
 */
package com.veldedex.coppelapp.core.presentation.maintenance;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  // One factory is shared by all callers, held in InstanceHolder.
  public static MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MaintenanceViewModel_HiltModules.KeyModule.provide());
  }

  // Loading this nested class on the first create() builds the shared factory exactly once.
  private static final class InstanceHolder {
    private static final MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
