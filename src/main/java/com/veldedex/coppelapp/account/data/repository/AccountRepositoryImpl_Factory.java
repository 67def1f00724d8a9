/*
 * Builds AccountRepositoryImpl objects for Dagger: get() takes an AccountApi from the stored
 * provider and passes it to newInstance, which constructs a new repository each call. create wraps
 * a provider in a new factory.
 */
package com.veldedex.coppelapp.account.data.repository;

import javax.inject.Provider;

public final class AccountRepositoryImpl_Factory implements Provider<AccountRepositoryImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public AccountRepositoryImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new AccountRepositoryImpl_Factory(accountApiProvider);
  }

  public static AccountRepositoryImpl newInstance(AccountApi accountApi) {
    return new AccountRepositoryImpl(accountApi);
  }
}
