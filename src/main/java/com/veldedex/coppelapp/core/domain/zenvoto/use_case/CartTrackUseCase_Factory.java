/*
 * Supplies CartTrackUseCase objects built around a ZenvotoClient that is fetched from the stored
 * provider each time get is called.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class CartTrackUseCase_Factory implements Provider<CartTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public CartTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public CartTrackUseCase get() {
    // No instance is cached here; each call returns a new CartTrackUseCase.
    return newInstance(zenvotoProvider.get());
  }

  public static CartTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new CartTrackUseCase_Factory(zenvotoProvider);
  }

  public static CartTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new CartTrackUseCase(zenvoto);
  }
}
