/*
 * Supplies the FirebaseAuth instance returned by AppModule, and the factory has no inputs or state
 * of its own.
 */
package com.veldedex.coppelapp.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFirebaseAuthFactory implements Provider {
  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth();
  }

  public static AppModule_ProvideFirebaseAuthFactory create() {
    // Shared instance held in a nested class, created only when this method is first called.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideFirebaseAuth() {
    // A null from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAuth());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseAuthFactory INSTANCE = new AppModule_ProvideFirebaseAuthFactory();
  }
}
