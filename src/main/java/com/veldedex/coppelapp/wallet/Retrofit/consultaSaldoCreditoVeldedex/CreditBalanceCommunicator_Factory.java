/*
 * Supplies CreditBalanceCommunicator objects through javax.inject. The get method pulls a
 * WalletOldApi from the held provider and hands it to newInstance, so each call constructs a new
 * communicator. The create method only wraps the provider.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class CreditBalanceCommunicator_Factory implements Provider<CreditBalanceCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public CreditBalanceCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public CreditBalanceCommunicator get() {
    // The provider is queried on every get, so sharing of the WalletOldApi depends on that
    // provider's scope.
    return newInstance(walletApiProvider.get());
  }

  public static CreditBalanceCommunicator_Factory create(Provider<WalletOldApi> walletApiProvider) {
    return new CreditBalanceCommunicator_Factory(walletApiProvider);
  }

  public static CreditBalanceCommunicator newInstance(WalletOldApi walletApi) {
    return new CreditBalanceCommunicator(walletApi);
  }
}
