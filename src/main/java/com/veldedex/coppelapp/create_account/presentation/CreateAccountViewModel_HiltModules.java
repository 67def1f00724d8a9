/*
 * Pairs a string key with an abstract binding so that the account-creation view model can be
 * looked up as a plain ViewModel.
 */
package com.veldedex.coppelapp.create_account.presentation;

import androidx.lifecycle.ViewModel;

public final class CreateAccountViewModel_HiltModules {
  private CreateAccountViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, package included.
      return "com.veldedex.coppelapp.create_account.presentation.CreateAccountViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CreateAccountViewModel vm);
  }
}
