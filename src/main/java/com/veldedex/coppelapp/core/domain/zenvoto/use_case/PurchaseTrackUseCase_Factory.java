package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class PurchaseTrackUseCase_Factory implements Provider<PurchaseTrackUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public PurchaseTrackUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public PurchaseTrackUseCase get() {
    // Returns a new PurchaseTrackUseCase on every call. Whether its WebViewLauncher is shared with
    // other use cases depends on the provider's scope.
    return newInstance(zenvotoProvider.get());
  }

  public static PurchaseTrackUseCase_Factory create(Provider<WebViewLauncher> zenvotoProvider) {
    return new PurchaseTrackUseCase_Factory(zenvotoProvider);
  }

  public static PurchaseTrackUseCase newInstance(WebViewLauncher zenvoto) {
    return new PurchaseTrackUseCase(zenvoto);
  }
}
