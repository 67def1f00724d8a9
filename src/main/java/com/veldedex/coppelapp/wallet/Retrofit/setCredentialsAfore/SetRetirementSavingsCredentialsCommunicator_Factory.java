/*
 * Supplies SetRetirementSavingsCredentialsCommunicator instances through javax.inject. Each get()
 * asks the WalletOldApi provider for an API and builds a new communicator around it, so this class
 * caches nothing. create wraps a provider, while newInstance builds directly from an API already
 * obtained.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class SetRetirementSavingsCredentialsCommunicator_Factory implements Provider<SetRetirementSavingsCredentialsCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public SetRetirementSavingsCredentialsCommunicator_Factory(
      Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public SetRetirementSavingsCredentialsCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static SetRetirementSavingsCredentialsCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new SetRetirementSavingsCredentialsCommunicator_Factory(walletApiProvider);
  }

  public static SetRetirementSavingsCredentialsCommunicator newInstance(WalletOldApi walletApi) {
    return new SetRetirementSavingsCredentialsCommunicator(walletApi);
  }
}
