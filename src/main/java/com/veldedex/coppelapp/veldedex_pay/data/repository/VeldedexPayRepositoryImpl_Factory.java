/*
 * Builds VeldedexPayRepositoryImpl objects from two API dependencies, either through get(), which
 * pulls each dependency from its stored provider, or through the static newInstance, which takes
 * them directly.
 */
package com.veldedex.coppelapp.veldedex_pay.data.repository;

import javax.inject.Provider;

/**
 * Supplies a new VeldedexPayRepositoryImpl for each request, built from whatever the two API
 * providers hand back at that moment.
 */
public final class VeldedexPayRepositoryImpl_Factory implements Provider<VeldedexPayRepositoryImpl> {
  private final Provider<VeldedexPayApi> apiProvider;

  private final Provider<VeldedexPayFirebaseApi> firebaseApiProvider;

  public VeldedexPayRepositoryImpl_Factory(Provider<VeldedexPayApi> apiProvider,
      Provider<VeldedexPayFirebaseApi> firebaseApiProvider) {
    this.apiProvider = apiProvider;
    this.firebaseApiProvider = firebaseApiProvider;
  }

  @Override
  public VeldedexPayRepositoryImpl get() {
    // Both providers are queried on every call, api first and then firebaseApi, following Java's
    // left-to-right argument order, and the results go straight to the constructor.
    return newInstance(apiProvider.get(), firebaseApiProvider.get());
  }

  public static VeldedexPayRepositoryImpl_Factory create(Provider<VeldedexPayApi> apiProvider,
      Provider<VeldedexPayFirebaseApi> firebaseApiProvider) {
    return new VeldedexPayRepositoryImpl_Factory(apiProvider, firebaseApiProvider);
  }

  /**
   * Skips the providers; callers must supply both instances themselves.
   */
  public static VeldedexPayRepositoryImpl newInstance(VeldedexPayApi api,
      VeldedexPayFirebaseApi firebaseApi) {
    return new VeldedexPayRepositoryImpl(api, firebaseApi);
  }
}
