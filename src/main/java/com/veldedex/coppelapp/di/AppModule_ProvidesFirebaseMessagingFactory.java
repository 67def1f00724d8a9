/*
 * Supplies the FirebaseMessaging object that AppModule returns, and takes no inputs.
 */
package com.veldedex.coppelapp.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFirebaseMessagingFactory implements Provider {
  @Override
  public FirebaseMessaging get() {
    return providesFirebaseMessaging();
  }

  public static AppModule_ProvidesFirebaseMessagingFactory create() {
    // The lazily created shared instance lives in a nested class that loads only when this method
    // first runs.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging providesFirebaseMessaging() {
    // A null result fails fast with NullPointerException, and each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFirebaseMessaging());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesFirebaseMessagingFactory INSTANCE = new AppModule_ProvidesFirebaseMessagingFactory();
  }
}
