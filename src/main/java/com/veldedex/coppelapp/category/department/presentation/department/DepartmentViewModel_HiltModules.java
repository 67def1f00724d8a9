/*
 * Pairs DepartmentViewModel with a string key and an abstract binding to ViewModel; the outer and
 * nested classes cannot be instantiated because every constructor is private.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import androidx.lifecycle.ViewModel;

public final class DepartmentViewModel_HiltModules {
  private DepartmentViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.category.department.presentation.department.DepartmentViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DepartmentViewModel vm);
  }
}
