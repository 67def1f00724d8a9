/*
 * Builds ValidateWalletAppVeldedexCommunicator instances as a javax.inject Provider. Each get()
 * asks the wrapped provider for a WalletOldApi and constructs a new communicator, so nothing is
 * cached here; whether the API object is shared depends on that provider. create wraps a provider,
 * and newInstance builds directly from an API object.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateWalletAppVeldedexCommunicator_Factory implements Provider<ValidateWalletAppVeldedexCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public ValidateWalletAppVeldedexCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public ValidateWalletAppVeldedexCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static ValidateWalletAppVeldedexCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new ValidateWalletAppVeldedexCommunicator_Factory(walletApiProvider);
  }

  public static ValidateWalletAppVeldedexCommunicator newInstance(WalletOldApi walletApi) {
    return new ValidateWalletAppVeldedexCommunicator(walletApi);
  }
}
