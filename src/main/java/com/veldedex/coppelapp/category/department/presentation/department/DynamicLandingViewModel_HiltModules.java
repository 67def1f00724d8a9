/*
 * Keys DynamicLandingViewModel by its fully qualified class name and declares an abstract binding
 * of it as a ViewModel; private constructors keep all three classes from being instantiated.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import androidx.lifecycle.ViewModel;

public final class DynamicLandingViewModel_HiltModules {
  private DynamicLandingViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DynamicLandingViewModel vm);
  }
}
