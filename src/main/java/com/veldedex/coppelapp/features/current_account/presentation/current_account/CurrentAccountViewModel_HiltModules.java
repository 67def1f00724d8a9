package com.veldedex.coppelapp.features.current_account.presentation.current_account;

import androidx.lifecycle.ViewModel;

public final class CurrentAccountViewModel_HiltModules {
  private CurrentAccountViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the fully qualified name of {@link CurrentAccountViewModel}.
     */
    public static String provide() {
      // This literal must stay equal to CurrentAccountViewModel's fully qualified name. Moving or
      // renaming the class leaves it stale.
      return "com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel";
    }
  }

  /**
   * Binds {@link CurrentAccountViewModel} as a {@link ViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CurrentAccountViewModel vm);
  }
}
