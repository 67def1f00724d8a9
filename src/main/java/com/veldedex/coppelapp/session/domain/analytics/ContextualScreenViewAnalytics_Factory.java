/*
 * Makes ContextualScreenViewAnalytics objects: create stores a FirebaseAnalytics provider in a new
 * factory, and each later get resolves that provider and builds a fresh instance.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ContextualScreenViewAnalytics_Factory implements Provider {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ContextualScreenViewAnalytics_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContextualScreenViewAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * Nothing here checks the argument, so a null provider is accepted and only throws a
   * NullPointerException when get first calls it.
   */
  public static ContextualScreenViewAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ContextualScreenViewAnalytics_Factory(analyticsProvider);
  }

  public static ContextualScreenViewAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ContextualScreenViewAnalytics(analytics);
  }
}
