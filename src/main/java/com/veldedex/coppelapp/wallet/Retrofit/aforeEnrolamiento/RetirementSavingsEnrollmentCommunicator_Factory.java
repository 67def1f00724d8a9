/*
 * Builds RetirementSavingsEnrollmentCommunicator objects for javax.inject: it holds a Provider of
 * WalletOldApi and passes each fetched api to the communicator's constructor.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import javax.inject.Provider;

public final class RetirementSavingsEnrollmentCommunicator_Factory
        implements Provider<RetirementSavingsEnrollmentCommunicator> {
    private final Provider<WalletOldApi> walletApiProvider;

    public RetirementSavingsEnrollmentCommunicator_Factory(
            Provider<WalletOldApi> walletApiProvider) {
        this.walletApiProvider = walletApiProvider;
    }

    public static RetirementSavingsEnrollmentCommunicator_Factory create(
            Provider<WalletOldApi> walletApiProvider) {
        return new RetirementSavingsEnrollmentCommunicator_Factory(
                walletApiProvider);
    }

    /**
     * Static path for building a communicator from an api already in hand, with no Provider
     * involved.
     */
    public static RetirementSavingsEnrollmentCommunicator newInstance(
            WalletOldApi walletApi) {
        return new RetirementSavingsEnrollmentCommunicator(walletApi);
    }

    /**
     * Each call asks the provider for an api and builds a new communicator, so no instance is
     * shared between calls.
     */
    @Override
    public RetirementSavingsEnrollmentCommunicator get() {
        return newInstance(walletApiProvider.get());
    }
}
