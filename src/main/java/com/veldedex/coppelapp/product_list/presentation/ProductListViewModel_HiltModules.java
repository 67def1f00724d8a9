/*
 * Holds ProductListViewModel's bindings. BindsModule exposes the ViewModel as the ViewModel type,
 * and KeyModule supplies its fully qualified class name as the string key for that binding.
 */
package com.veldedex.coppelapp.product_list.presentation;

import androidx.lifecycle.ViewModel;

public final class ProductListViewModel_HiltModules {
  private ProductListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.product_list.presentation.ProductListViewModel";
    }
  }
}
