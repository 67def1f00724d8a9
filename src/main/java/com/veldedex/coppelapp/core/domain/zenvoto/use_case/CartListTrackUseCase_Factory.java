package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class CartListTrackUseCase_Factory implements Provider<CartListTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public CartListTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public CartListTrackUseCase get() {
    // Resolves the ZenvotoClient on each call and wraps it in a new CartListTrackUseCase.
    // Whether launchers are shared depends on that provider's scope.
    return newInstance(zenvotoProvider.get());
  }

  public static CartListTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new CartListTrackUseCase_Factory(zenvotoProvider);
  }

  public static CartListTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new CartListTrackUseCase(zenvoto);
  }
}
