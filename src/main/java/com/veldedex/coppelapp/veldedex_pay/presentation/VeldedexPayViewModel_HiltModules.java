package com.veldedex.coppelapp.veldedex_pay.presentation;

import androidx.lifecycle.ViewModel;

/**
 * Pairs a binding with a string key so VeldedexPayViewModel can be found by class.
 */
public final class VeldedexPayViewModel_HiltModules {
  private VeldedexPayViewModel_HiltModules() {}

  public static abstract class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(VeldedexPayViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Must equal VeldedexPayViewModel's fully qualified name, including after renames.
     */
    public static String provide() {
      return "com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel";
    }
  }
}
