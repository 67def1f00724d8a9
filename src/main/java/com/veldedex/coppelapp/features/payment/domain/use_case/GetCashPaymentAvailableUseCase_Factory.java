/*
 * Builds GetCashPaymentAvailableUseCase from a FirebaseRepository: the provider captured by the
 * constructor is read on each get(), and its result is passed to newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetCashPaymentAvailableUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetCashPaymentAvailableUseCase_Factory(Provider<FirebaseRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetCashPaymentAvailableUseCase_Factory create(Provider<FirebaseRepository> apiProvider) {
        return new GetCashPaymentAvailableUseCase_Factory(apiProvider);
    }

    /**
     * Takes a ready repository and bypasses the provider entirely; the use case receives exactly
     * the object passed here.
     */
    public static GetCashPaymentAvailableUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetCashPaymentAvailableUseCase(firebaseRepository);
    }

    /**
     * No caching happens here: two calls give two use case objects, each built from whatever the
     * provider returns at that moment.
     */
    @Override // javax.inject.Provider
    public GetCashPaymentAvailableUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
