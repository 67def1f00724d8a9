/*
 * Produces ContextualScreenInteractionAnalytics for injection by resolving a FirebaseAnalytics
 * from its provider and constructing the analytics object around it.
 */
package com.veldedex.coppelapp.session.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ContextualScreenInteractionAnalytics_Factory implements Provider {
  /**
   * The field holds a provider rather than a resolved value, so the FirebaseAnalytics is looked up
   * at each get call, not when the factory is built.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ContextualScreenInteractionAnalytics_Factory(
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContextualScreenInteractionAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static ContextualScreenInteractionAnalytics_Factory create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new ContextualScreenInteractionAnalytics_Factory(analyticsProvider);
  }

  public static ContextualScreenInteractionAnalytics newInstance(FirebaseAnalytics analytics) {
    return new ContextualScreenInteractionAnalytics(analytics);
  }
}
