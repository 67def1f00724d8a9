/*
 * Groups the Hilt modules that register PredictCarouselViewModel. KeyModule supplies the view
 * model's fully qualified class name as its map key, and BindsModule exposes it under the
 * ViewModel type.
 */
package com.veldedex.coppelapp.carousel.presentation.predict;

import androidx.lifecycle.ViewModel;

public final class PredictCarouselViewModel_HiltModules {
  private PredictCarouselViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PredictCarouselViewModel vm);
  }
}
