/*
 * Dagger Provider that assembles AddToCartAnalytics from two dependencies, a FirebaseAnalytics and
 * a CartTrackUseCase, each obtained from its own provider. get always builds a new object, and
 * newInstance allows construction without providers.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics;

import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AddToCartAnalytics_Factory implements Provider<AddToCartAnalytics> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<CartTrackUseCase> cartTrackUseCaseProvider;

  public AddToCartAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cartTrackUseCaseProvider = cartTrackUseCaseProvider;
  }

  @Override
  public AddToCartAnalytics get() {
    // Both providers are queried on every call, and the results are passed in the order that
    // newInstance expects.
    return newInstance(analyticsProvider.get(), cartTrackUseCaseProvider.get());
  }

  public static AddToCartAnalytics_Factory create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<CartTrackUseCase> cartTrackUseCaseProvider) {
    return new AddToCartAnalytics_Factory(analyticsProvider, cartTrackUseCaseProvider);
  }

  public static AddToCartAnalytics newInstance(FirebaseAnalytics analytics,
      CartTrackUseCase ctuc) {
    // Builds the object directly, for callers that already have both dependencies.
    return new AddToCartAnalytics(analytics, ctuc);
  }
}
