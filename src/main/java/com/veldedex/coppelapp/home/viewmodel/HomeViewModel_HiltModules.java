/*
 * Declares HomeViewModel as a ViewModel through the abstract binds method, and exposes a string
 * key equal to HomeViewModel's fully qualified class name.
 */
package com.veldedex.coppelapp.home.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.home.viewmodel.HomeViewModel";
    }
  }
}
