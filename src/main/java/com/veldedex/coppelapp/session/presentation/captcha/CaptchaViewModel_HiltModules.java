/*
 * Holds two nested classes for CaptchaViewModel: BindsModule maps CaptchaViewModel to ViewModel,
 * and KeyModule supplies its fully qualified class name as a string key.
 */
package com.veldedex.coppelapp.session.presentation.captcha;

import androidx.lifecycle.ViewModel;

public final class CaptchaViewModel_HiltModules {
  private CaptchaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CaptchaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel";
    }
  }
}
