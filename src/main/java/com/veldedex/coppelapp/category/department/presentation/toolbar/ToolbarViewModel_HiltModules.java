/*
 * Supplies ToolbarViewModel's fully qualified class name as a key and an abstract method binding
 * it as a ViewModel; each class here has a private constructor.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

import androidx.lifecycle.ViewModel;

public final class ToolbarViewModel_HiltModules {
  private ToolbarViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ToolbarViewModel vm);
  }
}
