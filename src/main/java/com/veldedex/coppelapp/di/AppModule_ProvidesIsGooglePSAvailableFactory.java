/*
 * Works out a Boolean from the application Context by calling AppModule, and offers it to the
 * graph.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesIsGooglePSAvailableFactory implements Provider {
  // Provider of the application context, read anew on every get().
  private final Provider<Context> appContextProvider;

  public AppModule_ProvidesIsGooglePSAvailableFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is boxed to Boolean here, and the check runs again on every call
    // because nothing is stored.
    return providesIsGooglePSAvailable(appContextProvider.get());
  }

  public static AppModule_ProvidesIsGooglePSAvailableFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvidesIsGooglePSAvailableFactory(appContextProvider);
  }

  public static boolean providesIsGooglePSAvailable(Context appContext) {
    // There is no null check because a primitive boolean cannot be null.
    return AppModule.INSTANCE.providesIsGooglePSAvailable(appContext);
  }
}
