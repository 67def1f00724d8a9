package com.veldedex.coppelapp.core.domain.zenvoto.use_case;

import zenvoto.WebViewLauncher;

import javax.inject.Provider;

public final class RecommendationClickUseCase_Factory implements Provider<RecommendationClickUseCase> {
  private final Provider<WebViewLauncher> zenvotoProvider;

  public RecommendationClickUseCase_Factory(Provider<WebViewLauncher> zenvotoProvider) {
    this.zenvotoProvider = zenvotoProvider;
  }

  @Override
  public RecommendationClickUseCase get() {
    return newInstance(zenvotoProvider.get());
  }

  /**
   * Only stores the provider. No WebViewLauncher is resolved until get, so creating this factory
   * early triggers no launcher creation.
   */
  public static RecommendationClickUseCase_Factory create(
      Provider<WebViewLauncher> zenvotoProvider) {
    return new RecommendationClickUseCase_Factory(zenvotoProvider);
  }

  public static RecommendationClickUseCase newInstance(WebViewLauncher zenvoto) {
    return new RecommendationClickUseCase(zenvoto);
  }
}
