/*
 * Supplies VeldedexMaxAnalytics to Dagger by passing a FirebaseAnalytics instance to
 * VeldedexMaxModule.INSTANCE. create() and the constructor each return a new factory wrapping the
 * given provider, and get() routes through the static providesVeldedexMaxAnalytics.
 */
package com.veldedex.coppelapp.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.veldedex.coppelapp.veldedex_max.domain.analytics.VeldedexMaxAnalytics;

/**
 * FirebaseAnalytics is read from the provider on every get(), never stored. The analytics object's
 * lifetime therefore follows that provider and VeldedexMaxModule.
 */
public final class VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory implements Provider<VeldedexMaxAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public VeldedexMaxAnalytics get() {
    return providesVeldedexMaxAnalytics(firebaseAnalyticsProvider.get());
  }

  public static VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory(firebaseAnalyticsProvider);
  }

  /**
   * Usable directly when a FirebaseAnalytics is already held; it skips the provider but keeps the
   * null check.
   */
  public static VeldedexMaxAnalytics providesVeldedexMaxAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException. A faulty
    // module therefore fails at injection rather than at first use of the analytics.
    return Preconditions.checkNotNullFromProvides(VeldedexMaxModule.INSTANCE.providesVeldedexMaxAnalytics(firebaseAnalytics));
  }
}
