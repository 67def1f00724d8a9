/*
 * Builds GetSmartCarouselUseCase objects on demand from a PredictCarouselRepository provider.
 * create() wraps the provider, and each get() resolves the repository at that moment and passes it
 * to newInstance. Whether instances share a repository therefore depends on how that provider is
 * scoped.
 */
package com.veldedex.coppelapp.carousel.domain.use_case;

import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository;

import javax.inject.Provider;

public final class GetSmartCarouselUseCase_Factory implements Provider<GetSmartCarouselUseCase> {
  private final Provider<PredictCarouselRepository> repositoryProvider;

  public GetSmartCarouselUseCase_Factory(Provider<PredictCarouselRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSmartCarouselUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSmartCarouselUseCase_Factory create(
      Provider<PredictCarouselRepository> repositoryProvider) {
    return new GetSmartCarouselUseCase_Factory(repositoryProvider);
  }

  public static GetSmartCarouselUseCase newInstance(PredictCarouselRepository repository) {
    return new GetSmartCarouselUseCase(repository);
  }
}
