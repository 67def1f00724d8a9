/*
 * Builds the WalletRepository by passing a WalletApi from its provider to WalletModule's
 * providesWalletRepository. create stores the provider in a new factory, and get() resolves the
 * API each time before delegating to the static method.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.walletnew.data.repository.WalletApi;
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletRepositoryFactory implements Provider {
  private final Provider<WalletApi> apiProvider;

  public WalletModule_ProvidesWalletRepositoryFactory(Provider<WalletApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepository get() {
    // The API provider is asked on every call, so repeated get() calls can give separate
    // repositories unless scoped elsewhere.
    return providesWalletRepository(apiProvider.get());
  }

  public static WalletModule_ProvidesWalletRepositoryFactory create(Provider<WalletApi> apiProvider
      ) {
    return new WalletModule_ProvidesWalletRepositoryFactory(apiProvider);
  }

  public static WalletRepository providesWalletRepository(WalletApi api) {
    // A null repository from the module method raises NullPointerException rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providesWalletRepository(api));
  }
}
