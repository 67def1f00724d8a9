/*
 * Provider for the String from JournalViewModel_HiltModules.KeyModule.provide(); get() only calls
 * the static provide(), which throws instead of returning null.
 */
package com.veldedex.coppelapp.core.presentation.journal;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JournalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  // Hands out the single instance from the holder below; no new factory is built per call.
  public static JournalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JournalViewModel_HiltModules.KeyModule.provide());
  }

  // The instance is made when this class first loads, on the first create().
  private static final class InstanceHolder {
    private static final JournalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JournalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
