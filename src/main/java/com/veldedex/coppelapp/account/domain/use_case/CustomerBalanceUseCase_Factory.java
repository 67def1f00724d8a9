/*
 * Builds CustomerBalanceUseCase objects for Dagger: get() asks the stored provider for an
 * AccountRepository and hands it to newInstance, which constructs a new use case. create only
 * wraps a provider in a new factory.
 */
package com.veldedex.coppelapp.account.domain.use_case;

import com.veldedex.coppelapp.account.domain.repository.AccountRepository;

import javax.inject.Provider;

public final class CustomerBalanceUseCase_Factory implements Provider<CustomerBalanceUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public CustomerBalanceUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public CustomerBalanceUseCase get() {
    // A new use case is made on each call; whether the repository is shared depends on the
    // provider.
    return newInstance(accountRepositoryProvider.get());
  }

  public static CustomerBalanceUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CustomerBalanceUseCase_Factory(accountRepositoryProvider);
  }

  public static CustomerBalanceUseCase newInstance(AccountRepository accountRepository) {
    return new CustomerBalanceUseCase(accountRepository);
  }
}
