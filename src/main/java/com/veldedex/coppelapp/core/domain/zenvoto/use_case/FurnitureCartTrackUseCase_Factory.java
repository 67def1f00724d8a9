package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class FurnitureCartTrackUseCase_Factory implements Provider<FurnitureCartTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public FurnitureCartTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public FurnitureCartTrackUseCase get() {
    return newInstance(zenvotoProvider.get());
  }

  /**
   * Same as the constructor. The provider is stored unresolved, so no WebViewLauncher is requested
   * until get runs.
   */
  public static FurnitureCartTrackUseCase_Factory create(
      Provider<WebViewLauncher> zenvotoProvider) {
    return new FurnitureCartTrackUseCase_Factory(zenvotoProvider);
  }

  public static FurnitureCartTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new FurnitureCartTrackUseCase(zenvoto);
  }
}
