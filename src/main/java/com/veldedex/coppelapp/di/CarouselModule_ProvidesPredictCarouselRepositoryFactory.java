/*
 * Supplies the PredictCarouselRepository built by CarouselModule, without taking any inputs.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarouselModule_ProvidesPredictCarouselRepositoryFactory implements Provider {
  @Override
  public PredictCarouselRepository get() {
    return providesPredictCarouselRepository();
  }

  public static CarouselModule_ProvidesPredictCarouselRepositoryFactory create() {
    // One shared instance is created lazily through the nested holder class, because the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static PredictCarouselRepository providesPredictCarouselRepository() {
    // The module runs on every call, and a null repository from it is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CarouselModule.INSTANCE.providesPredictCarouselRepository());
  }

  private static final class InstanceHolder {
    private static final CarouselModule_ProvidesPredictCarouselRepositoryFactory INSTANCE = new CarouselModule_ProvidesPredictCarouselRepositoryFactory();
  }
}
