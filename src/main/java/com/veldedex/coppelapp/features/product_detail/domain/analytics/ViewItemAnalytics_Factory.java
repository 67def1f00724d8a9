/*
 * Dagger Provider that builds ViewItemAnalytics from a FirebaseAnalytics and an
 * ItemViewTrackUseCase, each drawn from its own provider. get creates a new instance on every
 * call, and newInstance covers direct construction when both values are already at hand.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.veldedex.coppelapp.core.domain.zenvoto.use_case.ItemViewTrackUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ViewItemAnalytics_Factory implements Provider<ViewItemAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider;

  public ViewItemAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.itemViewTrackUseCaseProvider = itemViewTrackUseCaseProvider;
  }

  @Override
  public ViewItemAnalytics get() {
    // Resolves both providers on each call and passes the results in the same order as
    // newInstance's parameters.
    return newInstance(analyticsProvider.get(), itemViewTrackUseCaseProvider.get());
  }

  public static ViewItemAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<ItemViewTrackUseCase> itemViewTrackUseCaseProvider) {
    return new ViewItemAnalytics_Factory(analyticsProvider, itemViewTrackUseCaseProvider);
  }

  public static ViewItemAnalytics newInstance(FirebaseAnalytics analytics,
      ItemViewTrackUseCase ivtuc) {
    // Constructs the object from dependencies the caller already has.
    return new ViewItemAnalytics(analytics, ivtuc);
  }
}
