/*
 * Supplies SetCredentialsWalletUseCase objects. get asks the held WalletRepository provider for a
 * repository and forwards it to newInstance, which invokes the constructor. The static create
 * method wraps an existing provider so the factory can be placed in a dependency graph.
 */
package com.veldedex.coppelapp.walletnew.domain.use_case;

import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository;

import javax.inject.Provider;

public final class SetCredentialsWalletUseCase_Factory implements Provider<SetCredentialsWalletUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  public SetCredentialsWalletUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetCredentialsWalletUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetCredentialsWalletUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new SetCredentialsWalletUseCase_Factory(repositoryProvider);
  }

  public static SetCredentialsWalletUseCase newInstance(WalletRepository repository) {
    return new SetCredentialsWalletUseCase(repository);
  }
}
