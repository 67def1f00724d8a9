/*
 * Builds the WalletAnalyticsEvents object by passing a FirebaseAnalytics from its provider to
 * WalletModule's providesWalletAnalytics. create and the constructor store the provider. get()
 * resolves it on each call and delegates to the static method, so each get() gives a new object
 * unless a scope wraps this factory.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletAnalyticsFactory implements Provider {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public WalletModule_ProvidesWalletAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public WalletAnalyticsEvents get() {
    // The FirebaseAnalytics provider is queried each time instead of being held, leaving its
    // lifetime to its own binding.
    return providesWalletAnalytics(firebaseAnalyticsProvider.get());
  }

  public static WalletModule_ProvidesWalletAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new WalletModule_ProvidesWalletAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static WalletAnalyticsEvents providesWalletAnalytics(FirebaseAnalytics firebaseAnalytics) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providesWalletAnalytics(firebaseAnalytics));
  }
}
