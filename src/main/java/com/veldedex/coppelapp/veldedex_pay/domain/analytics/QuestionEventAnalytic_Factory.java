/*
 * Supplies QuestionEventAnalytic objects, each constructed with the FirebaseAnalytics instance
 * that the stored provider returns when get() is called.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class QuestionEventAnalytic_Factory implements Provider<QuestionEventAnalytic> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public QuestionEventAnalytic_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public QuestionEventAnalytic get() {
    return newInstance(analyticsProvider.get());
  }

  public static QuestionEventAnalytic_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new QuestionEventAnalytic_Factory(analyticsProvider);
  }

  public static QuestionEventAnalytic newInstance(FirebaseAnalytics analytics) {
    // Shared by get() and by callers that already hold a FirebaseAnalytics, so construction
    // happens in one place.
    return new QuestionEventAnalytic(analytics);
  }
}
