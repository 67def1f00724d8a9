/*
 * Builds an AccountRepository from an AccountApi taken from another provider, and leaves the
 * construction itself to AccountModule.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.account.data.repository.AccountApi;
import com.veldedex.coppelapp.account.domain.repository.AccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProviderAccountRepositoryFactory implements Provider {
  // Source of the api argument, queried again on every get().
  private final Provider<AccountApi> apiProvider;

  public AccountModule_ProviderAccountRepositoryFactory(Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    // Each call fetches the api and calls the module method again, so this class caches nothing.
    return providerAccountRepository(apiProvider.get());
  }

  public static AccountModule_ProviderAccountRepositoryFactory create(
      Provider<AccountApi> apiProvider) {
    // Each call makes a new factory, because each one wraps its own provider.
    return new AccountModule_ProviderAccountRepositoryFactory(apiProvider);
  }

  public static AccountRepository providerAccountRepository(AccountApi api) {
    // A null returned by the module fails here with NullPointerException and never reaches a
    // consumer.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providerAccountRepository(api));
  }
}
