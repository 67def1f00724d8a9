/*
 * Builds the UserProfileAnalytics object for Dagger by taking a FirebaseAnalytics from its
 * provider and passing it to UserProfileModule's providesUserProfileAnalytics. create and the
 * constructor only store the provider. get() calls it once per request and delegates to the static
 * method, so nothing is cached here.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvidesUserProfileAnalyticsFactory implements Provider {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public UserProfileModule_ProvidesUserProfileAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public UserProfileAnalytics get() {
    // The provider is asked on each call, so the analytics object is rebuilt every time unless a
    // scope outside this class caches it.
    return providesUserProfileAnalytics(firebaseAnalyticsProvider.get());
  }

  public static UserProfileModule_ProvidesUserProfileAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new UserProfileModule_ProvidesUserProfileAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static UserProfileAnalytics providesUserProfileAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    // A null from the module method triggers NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.providesUserProfileAnalytics(firebaseAnalytics));
  }
}
