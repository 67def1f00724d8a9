/*
 * Creates an AppEventsLogger from a Context taken from another provider, with AppModule doing the
 * creation.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFacebookFactory implements Provider {
  // Supplies the context argument and is read again for every logger request.
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFacebookFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // No caching: each get() pulls a context and calls the module method anew.
    return providesFacebook(contextProvider.get());
  }

  public static AppModule_ProvidesFacebookFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesFacebookFactory(contextProvider);
  }

  public static AppEventsLogger providesFacebook(Context context) {
    // A null logger from the module fails with NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFacebook(context));
  }
}
