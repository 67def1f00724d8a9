package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class ItemViewTrackUseCase_Factory implements Provider<ItemViewTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public ItemViewTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public ItemViewTrackUseCase get() {
    // Resolves the WebViewLauncher on each call, so each ItemViewTrackUseCase gets whatever
    // instance the provider supplies at that moment.
    return newInstance(zenvotoProvider.get());
  }

  public static ItemViewTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new ItemViewTrackUseCase_Factory(zenvotoProvider);
  }

  public static ItemViewTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new ItemViewTrackUseCase(zenvoto);
  }
}
