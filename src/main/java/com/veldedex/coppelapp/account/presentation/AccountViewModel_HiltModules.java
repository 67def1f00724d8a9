/*
 * Holds the two pieces Hilt uses to register AccountViewModel: BindsModule binds it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.veldedex.coppelapp.account.presentation;

import androidx.lifecycle.ViewModel;

public final class AccountViewModel_HiltModules {
  /**
   * Private constructor so this holder is never instantiated.
   */
  private AccountViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.account.presentation.AccountViewModel";
    }
  }
}
