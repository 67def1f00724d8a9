/*
 * Holds two Hilt module classes for AddressesViewModel. KeyModule returns the class's fully
 * qualified name as a string, and BindsModule binds the concrete view model as a ViewModel.
 */
package com.veldedex.coppelapp.address.presentation;

import androidx.lifecycle.ViewModel;

public final class AddressesViewModel_HiltModules {
  private AddressesViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.address.presentation.AddressesViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddressesViewModel vm);
  }
}
