/*
 * Provides FurnitureCartTrackUseCase instances, each wrapping a ZenvotoClient obtained from the
 * stored provider when get runs.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class FurnitureCartTrackUseCase_Factory implements Provider<FurnitureCartTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public FurnitureCartTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public FurnitureCartTrackUseCase get() {
    // Every call builds a new use case; whether they share one ZenvotoClient depends on how the
    // supplied provider is scoped.
    return newInstance(zenvotoProvider.get());
  }

  /**
   * Same as the constructor. The provider is stored unresolved, so no ZenvotoClient is requested
   * until get runs.
   */
  public static FurnitureCartTrackUseCase_Factory create(
      Provider<ZenvotoClient> zenvotoProvider) {
    return new FurnitureCartTrackUseCase_Factory(zenvotoProvider);
  }

  public static FurnitureCartTrackUseCase newInstance(ZenvotoClient zenvoto) {
    // Static builder used by get, also callable directly with an already-resolved ZenvotoClient.
    return new FurnitureCartTrackUseCase(zenvoto);
  }
}
