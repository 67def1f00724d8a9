/*
 * Supplies RetirementSavingsSendSMSCommunicator instances through the javax.inject Provider
 * interface, taking the WalletOldApi dependency from an injected provider. Each get call asks that
 * provider for an api and hands it to newInstance, which always constructs a new communicator; the
 * static create and newInstance let callers build the factory or a communicator without an
 * injector.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class RetirementSavingsSendSMSCommunicator_Factory implements Provider<RetirementSavingsSendSMSCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public RetirementSavingsSendSMSCommunicator_Factory(
      Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public RetirementSavingsSendSMSCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static RetirementSavingsSendSMSCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new RetirementSavingsSendSMSCommunicator_Factory(walletApiProvider);
  }

  public static RetirementSavingsSendSMSCommunicator newInstance(WalletOldApi walletApi) {
    return new RetirementSavingsSendSMSCommunicator(walletApi);
  }
}
