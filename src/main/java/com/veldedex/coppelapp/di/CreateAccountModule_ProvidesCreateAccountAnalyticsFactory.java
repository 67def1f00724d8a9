/*
 * Builds CreateAccountAnalytics from FirebaseAnalytics. The constructor only stores the provider.
 * get() resolves FirebaseAnalytics at call time and passes it through
 * providesCreateAccountAnalytics, which calls CreateAccountModule.INSTANCE and refuses a null
 * result.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.create_account.domain.analytics.CreateAccountAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountModule_ProvidesCreateAccountAnalyticsFactory implements Provider<CreateAccountAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public CreateAccountModule_ProvidesCreateAccountAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public CreateAccountAnalytics get() {
    // The provider is consulted here rather than in the constructor, so the factory can be built
    // without first obtaining FirebaseAnalytics.
    return providesCreateAccountAnalytics(firebaseAnalyticsProvider.get());
  }

  public static CreateAccountModule_ProvidesCreateAccountAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // create() and the constructor are equivalent; each returns a new factory.
    return new CreateAccountModule_ProvidesCreateAccountAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static CreateAccountAnalytics providesCreateAccountAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(CreateAccountModule.INSTANCE.providesCreateAccountAnalytics(firebaseAnalytics));
  }
}
