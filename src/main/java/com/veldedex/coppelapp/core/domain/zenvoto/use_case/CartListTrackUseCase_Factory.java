package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class CartListTrackUseCase_Factory implements Provider<CartListTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public CartListTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public CartListTrackUseCase get() {
    // Resolves the WebViewLauncher on each call and wraps it in a new CartListTrackUseCase.
    // Whether launchers are shared depends on that provider's scope.
    return newInstance(zenvotoProvider.get());
  }

  public static CartListTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new CartListTrackUseCase_Factory(zenvotoProvider);
  }

  public static CartListTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new CartListTrackUseCase(zenvoto);
  }
}
