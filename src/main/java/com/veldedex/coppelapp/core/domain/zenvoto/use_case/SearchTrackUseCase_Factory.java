package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class SearchTrackUseCase_Factory implements Provider<SearchTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public SearchTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public SearchTrackUseCase get() {
    // Each call resolves a WebViewLauncher and returns a new SearchTrackUseCase. This factory
    // caches nothing.
    return newInstance(zenvotoProvider.get());
  }

  public static SearchTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new SearchTrackUseCase_Factory(zenvotoProvider);
  }

  public static SearchTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new SearchTrackUseCase(zenvoto);
  }
}
