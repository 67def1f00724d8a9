/*
 * Creates ProfileEcommerceWalletUseCase objects from a WalletRepository provider. The constructor
 * and create only keep the provider, and the repository is requested when get runs. newInstance
 * then calls the use case constructor, and callers that already hold a repository may call it
 * directly.
 */
package com.veldedex.coppelapp.walletnew.domain.use_case;

import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository;

import javax.inject.Provider;

public final class ProfileEcommerceWalletUseCase_Factory implements Provider<ProfileEcommerceWalletUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  public ProfileEcommerceWalletUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileEcommerceWalletUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProfileEcommerceWalletUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new ProfileEcommerceWalletUseCase_Factory(repositoryProvider);
  }

  public static ProfileEcommerceWalletUseCase newInstance(WalletRepository repository) {
    return new ProfileEcommerceWalletUseCase(repository);
  }
}
