/*
 * Supplies the String from LoginViewModel_HiltModules.KeyModule.provide() as a raw
 * javax.inject.Provider; get() and the static provide() return the same value, which
 * checkNotNullFromProvides rejects if it is null.
 */
package com.veldedex.coppelapp.core.presentation.captcha;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  // Every call returns the one shared factory instance.
  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class builds that instance the first time create() touches it.
  private static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
