package com.veldedex.coppelapp.features.checkout.cart.presentation;

import androidx.lifecycle.ViewModel;

public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the fully qualified name of {@link CartViewModel}.
     */
    public static String provide() {
      // This literal must stay equal to CartViewModel's fully qualified name. Moving or renaming
      // the class leaves this string stale.
      return "com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel";
    }
  }

  /**
   * Binds {@link CartViewModel} as a {@link ViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CartViewModel vm);
  }
}
