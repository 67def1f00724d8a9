/*
 * Supplies an AccountApi to the dependency graph by calling the AccountModule singleton, and takes
 * no inputs of its own.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.account.data.repository.AccountApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProviderAccountApiFactory implements Provider {
  @Override
  public AccountApi get() {
    return providerAccountApi();
  }

  public static AccountModule_ProviderAccountApiFactory create() {
    // One shared factory is enough because it holds no state; the holder class loads on first use,
    // which makes creation lazy.
    return InstanceHolder.INSTANCE;
  }

  public static AccountApi providerAccountApi() {
    // A null from the module raises NullPointerException here; nothing is cached, so each call
    // invokes the module again.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providerAccountApi());
  }

  private static final class InstanceHolder {
    private static final AccountModule_ProviderAccountApiFactory INSTANCE = new AccountModule_ProviderAccountApiFactory();
  }
}
