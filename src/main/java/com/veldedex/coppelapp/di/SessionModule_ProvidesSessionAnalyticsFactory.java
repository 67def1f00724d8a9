/*
 * Builds the SessionAnalytics object for Dagger by passing a FirebaseAnalytics and an AppsFlyerLib
 * to SessionModule's providesSessionAnalytics. Both come from providers handed to create or the
 * constructor. get() pulls both and delegates to the static method. The factory keeps no instance
 * of its own, so each get() builds a new result unless Dagger wraps it in a scope.
 */
package com.veldedex.coppelapp.di;

import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesSessionAnalyticsFactory implements Provider {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public SessionModule_ProvidesSessionAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public SessionAnalytics get() {
    // Both providers are asked again on every call, so each dependency is as shared or as fresh as
    // its own binding makes it.
    return providesSessionAnalytics(firebaseAnalyticsProvider.get(), appsFlyerLibProvider.get());
  }

  public static SessionModule_ProvidesSessionAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new SessionModule_ProvidesSessionAnalyticsFactory(firebaseAnalyticsProvider, appsFlyerLibProvider);
  }

  public static SessionAnalytics providesSessionAnalytics(FirebaseAnalytics firebaseAnalytics,
      AppsFlyerLib appsFlyerLib) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null fails here rather than at an injection site.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesSessionAnalytics(firebaseAnalytics, appsFlyerLib));
  }
}
