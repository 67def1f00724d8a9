/*
 * Supplies the string returned by the captcha view model's key module. get() and the static
 * provide() both call KeyModule.provide(), and create() hands out one shared stateless instance.
 */
package com.veldedex.coppelapp.session.presentation.captcha;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CaptchaViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CaptchaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module returns null, so a null stops here instead
    // of reaching callers.
    return Preconditions.checkNotNullFromProvides(CaptchaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CaptchaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaptchaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
