/*
 * Holds two module classes for ProductDetailViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule returns its fully qualified class name as a lookup key.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail;

import androidx.lifecycle.ViewModel;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @SuppressWarnings("unused")
    public static String provide() {
      return "com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel";
    }
  }
}
