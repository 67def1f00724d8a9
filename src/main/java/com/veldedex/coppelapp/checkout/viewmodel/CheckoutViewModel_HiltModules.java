/*
 * Holds two Hilt module classes for CheckoutViewModel: one binds it as a ViewModel, the other
 * supplies its string key.
 */
package com.veldedex.coppelapp.checkout.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CheckoutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Spells out CheckoutViewModel's package and class name, so it drifts if that class is moved
      // or renamed.
      return "com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel";
    }
  }
}
