/*
 * Pairs a string key with an abstract binding so that the journal view model can be looked up as a
 * plain ViewModel.
 */
package com.veldedex.coppelapp.core.presentation.journal;

import androidx.lifecycle.ViewModel;

public final class JournalViewModel_HiltModules {
  private JournalViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "com.veldedex.coppelapp.core.presentation.journal.JournalViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(JournalViewModel vm);
  }
}
