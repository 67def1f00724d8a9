package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class ItemViewTrackUseCase_Factory implements Provider<ItemViewTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public ItemViewTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public ItemViewTrackUseCase get() {
    // Resolves the ZenvotoClient on each call, so each ItemViewTrackUseCase gets whatever
    // instance the provider supplies at that moment.
    return newInstance(zenvotoProvider.get());
  }

  public static ItemViewTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new ItemViewTrackUseCase_Factory(zenvotoProvider);
  }

  public static ItemViewTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new ItemViewTrackUseCase(zenvoto);
  }
}
