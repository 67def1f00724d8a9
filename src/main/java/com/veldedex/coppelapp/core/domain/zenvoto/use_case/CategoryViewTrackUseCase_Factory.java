package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class CategoryViewTrackUseCase_Factory implements Provider<CategoryViewTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public CategoryViewTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public CategoryViewTrackUseCase get() {
    // Each call yields a new CategoryViewTrackUseCase. Its WebViewLauncher comes from the provider
    // at call time, not at construction.
    return newInstance(zenvotoProvider.get());
  }

  public static CategoryViewTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new CategoryViewTrackUseCase_Factory(zenvotoProvider);
  }

  public static CategoryViewTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new CategoryViewTrackUseCase(zenvoto);
  }
}
