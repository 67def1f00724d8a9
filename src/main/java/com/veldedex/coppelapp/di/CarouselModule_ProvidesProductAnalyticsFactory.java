/*
 * Builds a PredictCarouselAnalyticsEvents from a FirebaseAnalytics instance and a
 * CartTrackUseCase, each taken from its own provider, and passes both to CarouselModule. Nothing
 * is cached, so every get() fetches both dependencies and calls the module again.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.carousel.domain.analytics.PredictCarouselAnalyticsEvents;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarouselModule_ProvidesProductAnalyticsFactory implements Provider {
  // First dependency, fetched before the use case on each get().
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  // Second dependency, fetched after the analytics instance.
  private final Provider<CartTrackUseCase> cartTrackUseCaseProvider;

  public CarouselModule_ProvidesProductAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.cartTrackUseCaseProvider = cartTrackUseCaseProvider;
  }

  @Override
  public PredictCarouselAnalyticsEvents get() {
    // Java evaluates arguments left to right, so the analytics provider is always queried before
    // the use-case provider.
    return providesProductAnalytics(firebaseAnalyticsProvider.get(), cartTrackUseCaseProvider.get());
  }

  public static CarouselModule_ProvidesProductAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider) {
    // Each call returns a new factory tied to the two providers passed in.
    return new CarouselModule_ProvidesProductAnalyticsFactory(firebaseAnalyticsProvider, cartTrackUseCaseProvider);
  }

  public static PredictCarouselAnalyticsEvents providesProductAnalytics(
      FirebaseAnalytics firebaseAnalytics, CartTrackUseCase cartTrackUseCase) {
    // A null result from the module throws NullPointerException rather than being handed to a
    // consumer.
    return Preconditions.checkNotNullFromProvides(CarouselModule.INSTANCE.providesProductAnalytics(firebaseAnalytics, cartTrackUseCase));
  }
}
