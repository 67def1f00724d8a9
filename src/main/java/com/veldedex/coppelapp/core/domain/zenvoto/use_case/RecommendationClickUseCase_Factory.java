package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.ZenvotoClient;

import javax.inject.Provider;

public final class RecommendationClickUseCase_Factory implements Provider<RecommendationClickUseCase> {
  private final Provider<ZenvotoClient> zenvotoProvider;

  public RecommendationClickUseCase_Factory(Provider<ZenvotoClient> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public RecommendationClickUseCase get() {
    return newInstance(zenvotoProvider.get());
  }

  /**
   * Only stores the provider. No ZenvotoClient is resolved until get, so creating this factory
   * early triggers no launcher creation.
   */
  public static RecommendationClickUseCase_Factory create(
      Provider<ZenvotoClient> zenvotoProvider) {
    return new RecommendationClickUseCase_Factory(zenvotoProvider);
  }

  public static RecommendationClickUseCase newInstance(ZenvotoClient zenvoto) {
    return new RecommendationClickUseCase(zenvoto);
  }
}
