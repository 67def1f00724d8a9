/*
 * Supplies GetVeldedexCreditBalanceUseCase objects, each built around a WalletRepository. get
 * resolves the repository provider on every call and passes the result to newInstance. Whether
 * successive use cases share one repository depends on how that provider is scoped, not on this
 * class.
 */
package com.veldedex.coppelapp.walletnew.domain.use_case;

import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository;

import javax.inject.Provider;

public final class GetVeldedexCreditBalanceUseCase_Factory implements Provider<GetVeldedexCreditBalanceUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  public GetVeldedexCreditBalanceUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVeldedexCreditBalanceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVeldedexCreditBalanceUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new GetVeldedexCreditBalanceUseCase_Factory(repositoryProvider);
  }

  public static GetVeldedexCreditBalanceUseCase newInstance(WalletRepository repository) {
    return new GetVeldedexCreditBalanceUseCase(repository);
  }
}
