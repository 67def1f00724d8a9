/*
 * Produces CurrentAccountRepository on demand. get() obtains a CurrentAccountApi from apiProvider
 * and gives it to CurrentAccountModule.INSTANCE through the static method, which null-checks the
 * result. No result is stored, so the lifetime of each repository depends on the provider and the
 * module.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.current_account.data.repository.CurrentAccountApi;
import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory implements Provider<CurrentAccountRepository> {
  private final Provider<CurrentAccountApi> apiProvider;

  public CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory(
      Provider<CurrentAccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CurrentAccountRepository get() {
    return providesCurrentAccountRepository(apiProvider.get());
  }

  public static CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory create(
      Provider<CurrentAccountApi> apiProvider) {
    return new CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory(apiProvider);
  }

  /**
   * Callable without a factory when an api is already at hand; the null check still applies.
   */
  public static CurrentAccountRepository providesCurrentAccountRepository(CurrentAccountApi api) {
    return Preconditions.checkNotNullFromProvides(CurrentAccountModule.INSTANCE.providesCurrentAccountRepository(api));
  }
}
