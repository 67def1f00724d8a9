/*
 * Creates a CartAnalyticsEvents from a FirebaseAnalytics instance that another provider supplies,
 * with CartModule doing the creation.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartModule_ProvidesCartAnalyticsFactory implements Provider {
  // Supplies the analytics argument and is asked again for every request.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public CartModule_ProvidesCartAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public CartAnalyticsEvents get() {
    // Each call fetches the analytics instance and calls the module anew, because this factory
    // stores nothing between calls.
    return providesCartAnalytics(firebaseAnalyticsProvider.get());
  }

  public static CartModule_ProvidesCartAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Builds a separate factory around each provider it is given.
    return new CartModule_ProvidesCartAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static CartAnalyticsEvents providesCartAnalytics(FirebaseAnalytics firebaseAnalytics) {
    // The module must return non-null, or NullPointerException is thrown here before any consumer
    // sees the value.
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.providesCartAnalytics(firebaseAnalytics));
  }
}
