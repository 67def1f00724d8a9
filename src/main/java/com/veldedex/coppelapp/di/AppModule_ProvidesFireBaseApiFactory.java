/*
 * Supplies the FirebaseApi object returned by AppModule, and has no dependencies or state.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFireBaseApiFactory implements Provider {
  @Override
  public FirebaseApi get() {
    return providesFireBaseApi();
  }

  public static AppModule_ProvidesFireBaseApiFactory create() {
    // Hands out one shared factory that a nested holder class creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseApi providesFireBaseApi() {
    // Calls the module on every request and throws NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFireBaseApi());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesFireBaseApiFactory INSTANCE = new AppModule_ProvidesFireBaseApiFactory();
  }
}
