/*
 * Supplies WalletRepositoryImpl instances for injection. Each get call pulls a WalletApi from the
 * stored provider and passes it to newInstance, which calls the constructor; create and
 * newInstance are static paths that need no factory instance.
 */
package com.veldedex.coppelapp.walletnew.data.repository;

import javax.inject.Provider;

public final class WalletRepositoryImpl_Factory implements Provider<WalletRepositoryImpl> {
  private final Provider<WalletApi> apiProvider;

  public WalletRepositoryImpl_Factory(Provider<WalletApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static WalletRepositoryImpl_Factory create(Provider<WalletApi> apiProvider) {
    return new WalletRepositoryImpl_Factory(apiProvider);
  }

  public static WalletRepositoryImpl newInstance(WalletApi api) {
    return new WalletRepositoryImpl(api);
  }
}
