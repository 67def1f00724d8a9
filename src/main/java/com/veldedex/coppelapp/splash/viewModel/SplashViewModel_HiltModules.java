/*
 * Registers SplashViewModel for keyed lookup. KeyModule returns its fully qualified class name as
 * the string key, and BindsModule exposes SplashViewModel as a ViewModel.
 */
package com.veldedex.coppelapp.splash.viewModel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.splash.viewModel.SplashViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel viewModel);
  }
}
