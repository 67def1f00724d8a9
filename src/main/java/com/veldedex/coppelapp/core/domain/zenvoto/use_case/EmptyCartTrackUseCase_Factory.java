package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class EmptyCartTrackUseCase_Factory implements Provider<EmptyCartTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public EmptyCartTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public EmptyCartTrackUseCase get() {
    // Nothing is cached: every get asks the provider for a WebViewLauncher and builds a separate
    // EmptyCartTrackUseCase around it.
    return newInstance(zenvotoProvider.get());
  }

  public static EmptyCartTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new EmptyCartTrackUseCase_Factory(zenvotoProvider);
  }

  public static EmptyCartTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new EmptyCartTrackUseCase(zenvoto);
  }
}
