/*
 * Exposes the string from PredictCarouselViewModel_HiltModules.KeyModule as a Provider, with one
 * shared factory instance and a null check on each call.
 */
package com.veldedex.coppelapp.carousel.presentation.predict;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PredictCarouselViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
