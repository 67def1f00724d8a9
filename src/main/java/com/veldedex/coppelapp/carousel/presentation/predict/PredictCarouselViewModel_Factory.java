/*
 * Creates PredictCarouselViewModel instances with six collaborators: a smart-carousel use case, a
 * functionalities use case, a recommendation-click use case, the carousel analytics events and two
 * Firebase use cases. The factory keeps one provider per dependency. get() resolves all six at
 * call time and forwards them to the static newInstance, which calls the constructor in a fixed
 * argument order. create() only wraps the providers, so no dependency is resolved until get()
 * runs.
 */
package com.veldedex.coppelapp.carousel.presentation.predict;

import com.veldedex.coppelapp.carousel.domain.analytics.PredictCarouselAnalyticsEvents;
import com.veldedex.coppelapp.carousel.domain.use_case.GetSmartCarouselUseCase;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.RecommendationClickUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase;
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase;

import javax.inject.Provider;

public final class PredictCarouselViewModel_Factory implements Provider<PredictCarouselViewModel> {
  private final Provider<GetSmartCarouselUseCase> getSmartCarouselUseCaseProvider;

  private final Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider;

  private final Provider<RecommendationClickUseCase> recommendationClickUseCaseProvider;

  private final Provider<PredictCarouselAnalyticsEvents> predictCarouselAnalyticsEventsProvider;

  /**
   * Despite its name, this field holds the GetTokenFirebaseUseCase provider. It supplies the fifth
   * argument, while the GetFirebaseAuthUseCase provider below supplies the sixth.
   */
  private final Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider;

  private final Provider<GetFirebaseAuthUseCase> firebaseAuthProvider;

  /**
   * The six providers are stored exactly as given, and none is checked for null here.
   */
  public PredictCarouselViewModel_Factory(
      Provider<GetSmartCarouselUseCase> getSmartCarouselUseCaseProvider,
      Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider,
      Provider<RecommendationClickUseCase> recommendationClickUseCaseProvider,
      Provider<PredictCarouselAnalyticsEvents> predictCarouselAnalyticsEventsProvider,
      Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider) {
    this.getSmartCarouselUseCaseProvider = getSmartCarouselUseCaseProvider;
    this.getFunctionalitiesUseCaseProvider = getFunctionalitiesUseCaseProvider;
    this.recommendationClickUseCaseProvider = recommendationClickUseCaseProvider;
    this.predictCarouselAnalyticsEventsProvider = predictCarouselAnalyticsEventsProvider;
    this.firebaseAuthUseCaseProvider = firebaseAuthUseCaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public PredictCarouselViewModel get() {
    // Each call asks every provider again, so a new view model gets new dependencies unless a
    // provider is scoped to return a shared instance.
    return newInstance(getSmartCarouselUseCaseProvider.get(), getFunctionalitiesUseCaseProvider.get(), recommendationClickUseCaseProvider.get(), predictCarouselAnalyticsEventsProvider.get(), firebaseAuthUseCaseProvider.get(), firebaseAuthProvider.get());
  }

  public static PredictCarouselViewModel_Factory create(
      Provider<GetSmartCarouselUseCase> getSmartCarouselUseCaseProvider,
      Provider<GetFunctionalitiesUseCase> getFunctionalitiesUseCaseProvider,
      Provider<RecommendationClickUseCase> recommendationClickUseCaseProvider,
      Provider<PredictCarouselAnalyticsEvents> predictCarouselAnalyticsEventsProvider,
      Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider) {
    return new PredictCarouselViewModel_Factory(getSmartCarouselUseCaseProvider, getFunctionalitiesUseCaseProvider, recommendationClickUseCaseProvider, predictCarouselAnalyticsEventsProvider, firebaseAuthUseCaseProvider, firebaseAuthProvider);
  }

  public static PredictCarouselViewModel newInstance(
      GetSmartCarouselUseCase getSmartCarouselUseCase,
      GetFunctionalitiesUseCase getFunctionalitiesUseCase,
      RecommendationClickUseCase recommendationClickUseCase,
      PredictCarouselAnalyticsEvents predictCarouselAnalyticsEvents,
      GetTokenFirebaseUseCase firebaseAuthUseCase, GetFirebaseAuthUseCase firebaseAuth) {
    // Passes the arguments in the order the view model constructor declares them. The two Firebase
    // use cases have distinct types, so swapping them would fail to compile rather than mis-wire.
    return new PredictCarouselViewModel(getSmartCarouselUseCase, getFunctionalitiesUseCase, recommendationClickUseCase, predictCarouselAnalyticsEvents, firebaseAuthUseCase, firebaseAuth);
  }
}
