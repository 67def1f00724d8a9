/*
 * Builds AccountStatementUseCase objects for Dagger: get() asks the stored provider for an
 * AccountRepository and passes it to newInstance, which constructs a new use case. create only
 * wraps the provider in a new factory.
 */
package com.veldedex.coppelapp.account.domain.use_case;

import com.veldedex.coppelapp.account.domain.repository.AccountRepository;

import javax.inject.Provider;

public final class AccountStatementUseCase_Factory implements Provider<AccountStatementUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountStatementUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountStatementUseCase get() {
    // The provider is asked again on every call, so whether the repository is shared depends on
    // the provider, not this class.
    return newInstance(accountRepositoryProvider.get());
  }

  public static AccountStatementUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountStatementUseCase_Factory(accountRepositoryProvider);
  }

  public static AccountStatementUseCase newInstance(AccountRepository accountRepository) {
    return new AccountStatementUseCase(accountRepository);
  }
}
