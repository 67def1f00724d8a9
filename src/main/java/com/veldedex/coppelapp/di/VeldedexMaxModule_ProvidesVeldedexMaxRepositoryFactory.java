package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_max.data.repository.VeldedexMaxApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.veldedex.coppelapp.veldedex_max.domain.repository.VeldedexMaxRepository;

/**
 * The VeldedexMaxApi comes from apiProvider on every get(). This class caches neither the api nor
 * the repository built from it.
 */
public final class VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory implements Provider<VeldedexMaxRepository> {
  private final Provider<VeldedexMaxApi> apiProvider;

  public VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory(Provider<VeldedexMaxApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VeldedexMaxRepository get() {
    return providesVeldedexMaxRepository(apiProvider.get());
  }

  public static VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory create(
      Provider<VeldedexMaxApi> apiProvider) {
    return new VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory(apiProvider);
  }

  /**
   * Static form for callers that already hold a VeldedexMaxApi and need no provider.
   */
  public static VeldedexMaxRepository providesVeldedexMaxRepository(VeldedexMaxApi api) {
    return Preconditions.checkNotNullFromProvides(VeldedexMaxModule.INSTANCE.providesVeldedexMaxRepository(api));
  }
}
