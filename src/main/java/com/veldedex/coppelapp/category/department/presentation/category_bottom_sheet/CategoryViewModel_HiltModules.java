/*
 * Pairs a string key for CategoryViewModel with a binding that exposes CategoryViewModel as a
 * ViewModel.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

import androidx.lifecycle.ViewModel;

public final class CategoryViewModel_HiltModules {
  /**
   * The private constructors keep these holder classes from being instantiated.
   */
  private CategoryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the fully qualified class name of CategoryViewModel.
      return "com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CategoryViewModel vm);
  }
}
