/*
 * Groups two holders for SearchViewModel: BindsModule declares it usable as an androidx ViewModel,
 * and KeyModule returns its fully qualified class name as a string.
 */
package com.veldedex.coppelapp.search.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.search.viewmodel.SearchViewModel";
    }
  }
}
