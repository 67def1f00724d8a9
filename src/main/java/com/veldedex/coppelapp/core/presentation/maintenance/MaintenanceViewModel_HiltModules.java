/*
 * Pairs a string key with an abstract binding so that the maintenance view model can be looked up
 * as a plain ViewModel.
 */
package com.veldedex.coppelapp.core.presentation.maintenance;

import androidx.lifecycle.ViewModel;

public final class MaintenanceViewModel_HiltModules {
  private MaintenanceViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, including its package.
      return "com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MaintenanceViewModel vm);
  }
}
