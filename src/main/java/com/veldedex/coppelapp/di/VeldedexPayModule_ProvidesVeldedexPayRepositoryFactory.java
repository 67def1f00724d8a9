package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayFirebaseApi;
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs both providers and reads each one on every get(). Nothing is cached, so repository
 * lifetime follows the providers and VeldedexPayModule.
 */
public final class VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory implements Provider<VeldedexPayRepository> {
  private final Provider<VeldedexPayApi> apiProvider;

  private final Provider<VeldedexPayFirebaseApi> firebaseApiProvider;

  public VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory(Provider<VeldedexPayApi> apiProvider,
      Provider<VeldedexPayFirebaseApi> firebaseApiProvider) {
    this.apiProvider = apiProvider;
    this.firebaseApiProvider = firebaseApiProvider;
  }

  @Override
  public VeldedexPayRepository get() {
    // Java evaluates arguments left to right, so apiProvider is queried before
    // firebaseApiProvider. If the first throws, the second is never asked.
    return providesVeldedexPayRepository(apiProvider.get(), firebaseApiProvider.get());
  }

  public static VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory create(
      Provider<VeldedexPayApi> apiProvider, Provider<VeldedexPayFirebaseApi> firebaseApiProvider) {
    return new VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory(apiProvider, firebaseApiProvider);
  }

  /**
   * The parameter order matches VeldedexPayModule's method. The two types differ, so a swapped call
   * will not compile.
   */
  public static VeldedexPayRepository providesVeldedexPayRepository(VeldedexPayApi api,
      VeldedexPayFirebaseApi firebaseApi) {
    return Preconditions.checkNotNullFromProvides(VeldedexPayModule.INSTANCE.providesVeldedexPayRepository(api, firebaseApi));
  }
}
