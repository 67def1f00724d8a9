/*
 * Injection provider for RetirementSavingsBalanceCommunicator. Each get() fetches a WalletOldApi
 * from the wrapped provider and passes it to newInstance, which calls the constructor, so no
 * instance is cached and every call yields a new communicator. The static create method wraps a
 * provider into this factory.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class RetirementSavingsBalanceCommunicator_Factory implements Provider<RetirementSavingsBalanceCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public RetirementSavingsBalanceCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public RetirementSavingsBalanceCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static RetirementSavingsBalanceCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new RetirementSavingsBalanceCommunicator_Factory(walletApiProvider);
  }

  public static RetirementSavingsBalanceCommunicator newInstance(WalletOldApi walletApi) {
    return new RetirementSavingsBalanceCommunicator(walletApi);
  }
}
