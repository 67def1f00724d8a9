/*
 * Supplies GetVeldedexPayCategoriesUseCase objects built from a VeldedexPayRepository; get()
 * resolves the repository from the provider, while newInstance() accepts one already built.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository;

import javax.inject.Provider;

public final class GetVeldedexPayCategoriesUseCase_Factory implements Provider<GetVeldedexPayCategoriesUseCase> {
  /**
   * Assigned once in the constructor and read on every get().
   */
  private final Provider<VeldedexPayRepository> repositoryProvider;

  public GetVeldedexPayCategoriesUseCase_Factory(Provider<VeldedexPayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVeldedexPayCategoriesUseCase get() {
    // Resolves the repository lazily, so building the factory never triggers a repository lookup.
    return newInstance(repositoryProvider.get());
  }

  public static GetVeldedexPayCategoriesUseCase_Factory create(
      Provider<VeldedexPayRepository> repositoryProvider) {
    return new GetVeldedexPayCategoriesUseCase_Factory(repositoryProvider);
  }

  public static GetVeldedexPayCategoriesUseCase newInstance(VeldedexPayRepository repository) {
    // Takes the repository interface, so any VeldedexPayRepository binding works here.
    return new GetVeldedexPayCategoriesUseCase(repository);
  }
}
