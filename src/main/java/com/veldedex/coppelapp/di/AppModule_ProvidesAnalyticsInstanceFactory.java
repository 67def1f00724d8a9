/*
 * Produces a FirebaseAnalytics instance from a Context supplied by another provider, and AppModule
 * does the creation.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAnalyticsInstanceFactory implements Provider {
  // Gives the Context passed to the module, read afresh on each get().
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAnalyticsInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched and the module called on every get(), because this factory stores no
    // result.
    return providesAnalyticsInstance(contextProvider.get());
  }

  public static AppModule_ProvidesAnalyticsInstanceFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAnalyticsInstanceFactory(contextProvider);
  }

  public static FirebaseAnalytics providesAnalyticsInstance(Context context) {
    // A null instance from the module raises NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAnalyticsInstance(context));
  }
}
