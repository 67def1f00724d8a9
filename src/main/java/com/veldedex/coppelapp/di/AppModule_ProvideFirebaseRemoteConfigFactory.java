/*
 * Hands out the FirebaseRemoteConfig object that AppModule returns and needs no dependencies to do
 * it.
 */
package com.veldedex.coppelapp.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFirebaseRemoteConfigFactory implements Provider {
  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig();
  }

  public static AppModule_ProvideFirebaseRemoteConfigFactory create() {
    // The stateless factory is created lazily and shared, because its nested holder class loads on
    // first access.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    // Each call reaches the module again, and a null result throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseRemoteConfig());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseRemoteConfigFactory INSTANCE = new AppModule_ProvideFirebaseRemoteConfigFactory();
  }
}
