/*
 * Supplies the string returned by the session view model's key module. get() and the static
 * provide() both call KeyModule.provide(), and create() hands out one shared stateless instance.
 */
package com.veldedex.coppelapp.session.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module returns null, so a null fails here instead
    // of reaching callers.
    return Preconditions.checkNotNullFromProvides(SessionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
