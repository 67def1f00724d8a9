/*
 * Declares how LoginViewModel is exposed: binds maps it to the ViewModel type, and KeyModule
 * supplies its string key.
 */
package com.veldedex.coppelapp.core.presentation.captcha;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is LoginViewModel's fully qualified class name written as a literal, so it does
      // not follow a rename or move of the class.
      return "com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel";
    }
  }
}
