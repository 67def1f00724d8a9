package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class PurchaseTrackUseCase_Factory implements Provider<PurchaseTrackUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public PurchaseTrackUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public PurchaseTrackUseCase get() {
    // Returns a new PurchaseTrackUseCase on every call. Whether its ZenvotoClient is shared with
    // other use cases depends on the provider's scope.
    return newInstance(zenvotoProvider.get());
  }

  public static PurchaseTrackUseCase_Factory create(Provider<ZenvotoClient> zenvotoProvider) {
    return new PurchaseTrackUseCase_Factory(zenvotoProvider);
  }

  public static PurchaseTrackUseCase newInstance(ZenvotoClient zenvoto) {
    return new PurchaseTrackUseCase(zenvoto);
  }
}
