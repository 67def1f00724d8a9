/*
 * Provider that builds WalletCredentialsCommunicator instances from a WalletOldApi supplied by
 * another Provider.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class WalletCredentialsCommunicator_Factory implements Provider<WalletCredentialsCommunicator> {
    private final Provider<WalletOldApi> walletApiProvider;

    public WalletCredentialsCommunicator_Factory(Provider<WalletOldApi> walletApiProvider) {
        this.walletApiProvider = walletApiProvider;
    }

    public static WalletCredentialsCommunicator_Factory create(Provider<WalletOldApi> walletApiProvider) {
        return new WalletCredentialsCommunicator_Factory(walletApiProvider);
    }

    /**
     * Builds a communicator from an API the caller already holds, without going through any
     * provider.
     */
    public static WalletCredentialsCommunicator newInstance(WalletOldApi walletApi) {
        return new WalletCredentialsCommunicator(walletApi);
    }

    @Override
    public WalletCredentialsCommunicator get() {
        // Asks walletApiProvider for an API on each call and wraps it in a new communicator, so no
        // instance is cached here.
        return newInstance(walletApiProvider.get());
    }
}
