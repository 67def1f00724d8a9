/*
 * Builds VeldedexPayAnalytics from FirebaseAnalytics. The constructor stores only the provider,
 * and each get() resolves FirebaseAnalytics and passes it through providesVeldedexPayAnalytics to
 * VeldedexPayModule.INSTANCE. No result is kept, so repeated get() calls return whatever the
 * module produces each time.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_pay.domain.analytics.VeldedexPayAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory implements Provider<VeldedexPayAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public VeldedexPayAnalytics get() {
    return providesVeldedexPayAnalytics(firebaseAnalyticsProvider.get());
  }

  /**
   * create() returns a new factory on each call, unlike the dependency-free factories, which share
   * one.
   */
  public static VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory(firebaseAnalyticsProvider);
  }

  /**
   * Static, so VeldedexPayAnalytics can be built from a FirebaseAnalytics already in hand.
   */
  public static VeldedexPayAnalytics providesVeldedexPayAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    // A null from VeldedexPayModule throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(VeldedexPayModule.INSTANCE.providesVeldedexPayAnalytics(firebaseAnalytics));
  }
}
