package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class EmptyCartTrackUseCase_Factory implements Provider<EmptyCartTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public EmptyCartTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public EmptyCartTrackUseCase get() {
    // Nothing is cached: every get asks the provider for a ZenvotoClient and builds a separate
    // EmptyCartTrackUseCase around it.
    return newInstance(zenvotoProvider.get());
  }

  public static EmptyCartTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new EmptyCartTrackUseCase_Factory(zenvotoProvider);
  }

  public static EmptyCartTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new EmptyCartTrackUseCase(zenvoto);
  }
}
