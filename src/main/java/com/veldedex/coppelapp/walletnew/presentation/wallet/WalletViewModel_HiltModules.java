/*
 * BindsModule exposes a WalletViewModel as a plain ViewModel, while KeyModule supplies its fully
 * qualified class name as a string. The private constructors prevent instantiation.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet;

import androidx.lifecycle.ViewModel;

public final class WalletViewModel_HiltModules {
  private WalletViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WalletViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel";
    }
  }
}
