package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class CategoryViewTrackUseCase_Factory implements Provider<CategoryViewTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public CategoryViewTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public CategoryViewTrackUseCase get() {
    // Each call yields a new CategoryViewTrackUseCase. Its ZenvotoClient comes from the provider
    // at call time, not at construction.
    return newInstance(zenvotoProvider.get());
  }

  public static CategoryViewTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new CategoryViewTrackUseCase_Factory(zenvotoProvider);
  }

  public static CategoryViewTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new CategoryViewTrackUseCase(zenvoto);
  }
}
