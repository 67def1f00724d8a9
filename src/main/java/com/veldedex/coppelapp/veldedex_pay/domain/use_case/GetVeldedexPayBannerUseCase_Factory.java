/*
 * Creates GetVeldedexPayBannerUseCase objects, each given a repository obtained from the stored
 * provider at get() time or passed straight to newInstance().
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository;

import javax.inject.Provider;

/**
 * Depends on the VeldedexPayRepository interface, not an implementation, so whichever binding the
 * provider supplies is what the use case receives.
 */
public final class GetVeldedexPayBannerUseCase_Factory implements Provider<GetVeldedexPayBannerUseCase> {
  /**
   * Kept as a provider rather than a resolved repository, so no repository is requested until the
   * first get().
   */
  private final Provider<VeldedexPayRepository> repositoryProvider;

  public GetVeldedexPayBannerUseCase_Factory(Provider<VeldedexPayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVeldedexPayBannerUseCase get() {
    // Each call returns a new use case, even when the provider hands back the same repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetVeldedexPayBannerUseCase_Factory create(
      Provider<VeldedexPayRepository> repositoryProvider) {
    return new GetVeldedexPayBannerUseCase_Factory(repositoryProvider);
  }

  public static GetVeldedexPayBannerUseCase newInstance(VeldedexPayRepository repository) {
    return new GetVeldedexPayBannerUseCase(repository);
  }
}
