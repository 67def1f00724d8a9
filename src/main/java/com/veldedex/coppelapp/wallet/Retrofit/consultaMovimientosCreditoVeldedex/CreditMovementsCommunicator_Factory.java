/*
 * Supplies CreditMovementsCommunicator objects through javax.inject. The get method asks the held
 * provider for a WalletOldApi and passes it to newInstance, so each call builds a new
 * communicator. The create method only wraps a provider and builds nothing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class CreditMovementsCommunicator_Factory implements Provider<CreditMovementsCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public CreditMovementsCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public CreditMovementsCommunicator get() {
    // walletApiProvider.get() runs on every call, so whether two communicators share one
    // WalletOldApi depends on that provider.
    return newInstance(walletApiProvider.get());
  }

  public static CreditMovementsCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new CreditMovementsCommunicator_Factory(walletApiProvider);
  }

  public static CreditMovementsCommunicator newInstance(WalletOldApi walletApi) {
    return new CreditMovementsCommunicator(walletApi);
  }
}
