/*
 * Injection provider that builds CommerceWalletProfileCommunicator objects. get() pulls a
 * WalletOldApi from the wrapped provider on every call and hands it to newInstance, so each get()
 * returns a fresh communicator. The static create and newInstance methods let callers build the
 * factory, or a communicator directly, without an existing factory instance.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class CommerceWalletProfileCommunicator_Factory implements Provider<CommerceWalletProfileCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public CommerceWalletProfileCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public CommerceWalletProfileCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static CommerceWalletProfileCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new CommerceWalletProfileCommunicator_Factory(walletApiProvider);
  }

  public static CommerceWalletProfileCommunicator newInstance(WalletOldApi walletApi) {
    return new CommerceWalletProfileCommunicator(walletApi);
  }
}
