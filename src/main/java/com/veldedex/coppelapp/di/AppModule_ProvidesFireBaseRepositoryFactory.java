/*
 * Builds a FirebaseRepository from a FirebaseApi supplied by another provider, and delegates the
 * creation to AppModule.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseApi;
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFireBaseRepositoryFactory implements Provider {
  // Provider of the api dependency, asked for a value on each get().
  private final Provider<FirebaseApi> apiProvider;

  public AppModule_ProvidesFireBaseRepositoryFactory(Provider<FirebaseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FirebaseRepository get() {
    // Fetches the api and calls the module on every call, so each request may yield a different
    // repository.
    return providesFireBaseRepository(apiProvider.get());
  }

  public static AppModule_ProvidesFireBaseRepositoryFactory create(
      Provider<FirebaseApi> apiProvider) {
    // Each call gives a new factory, because the factory is bound to the provider it receives.
    return new AppModule_ProvidesFireBaseRepositoryFactory(apiProvider);
  }

  public static FirebaseRepository providesFireBaseRepository(FirebaseApi api) {
    // A null repository from the module raises NullPointerException here and does not travel on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFireBaseRepository(api));
  }
}
