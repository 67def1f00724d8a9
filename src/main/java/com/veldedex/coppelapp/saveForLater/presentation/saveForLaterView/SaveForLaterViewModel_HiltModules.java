/*
 * Holds SaveForLaterViewModel's bindings. BindsModule exposes it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the string key for that binding.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView;

import androidx.lifecycle.ViewModel;

public final class SaveForLaterViewModel_HiltModules {
  private SaveForLaterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SaveForLaterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel";
    }
  }
}
