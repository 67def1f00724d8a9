/*
 * Provider-based factory for RetirementSavingsValidateSMSCommunicator. get pulls a WalletOldApi
 * from the injected provider on each call and passes it to newInstance, which constructs a fresh
 * communicator every time; whether the api object is shared depends only on that provider. create
 * and newInstance are static, for building either object without an injector.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class RetirementSavingsValidateSMSCommunicator_Factory implements Provider<RetirementSavingsValidateSMSCommunicator> {
  private final Provider<WalletOldApi> walletApiProvider;

  public RetirementSavingsValidateSMSCommunicator_Factory(
      Provider<WalletOldApi> walletApiProvider) {
    this.walletApiProvider = walletApiProvider;
  }

  @Override
  public RetirementSavingsValidateSMSCommunicator get() {
    return newInstance(walletApiProvider.get());
  }

  public static RetirementSavingsValidateSMSCommunicator_Factory create(
      Provider<WalletOldApi> walletApiProvider) {
    return new RetirementSavingsValidateSMSCommunicator_Factory(walletApiProvider);
  }

  public static RetirementSavingsValidateSMSCommunicator newInstance(WalletOldApi walletApi) {
    return new RetirementSavingsValidateSMSCommunicator(walletApi);
  }
}
