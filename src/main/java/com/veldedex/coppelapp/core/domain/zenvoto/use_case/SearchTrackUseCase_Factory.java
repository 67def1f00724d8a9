/*
 * Supplies SearchTrackUseCase objects from a Provider of ZenvotoClient: the constructor or create
 * stores the provider, and get resolves it and delegates to newInstance.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class SearchTrackUseCase_Factory implements Provider<SearchTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public SearchTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public SearchTrackUseCase get() {
    // Each call resolves a ZenvotoClient and returns a new SearchTrackUseCase. This factory
    // caches nothing.
    return newInstance(zenvotoProvider.get());
  }

  public static SearchTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new SearchTrackUseCase_Factory(zenvotoProvider);
  }

  /**
   * Direct construction path for callers that already have a ZenvotoClient; the provider is not
   * involved.
   */
  public static SearchTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new SearchTrackUseCase(zenvoto);
  }
}
