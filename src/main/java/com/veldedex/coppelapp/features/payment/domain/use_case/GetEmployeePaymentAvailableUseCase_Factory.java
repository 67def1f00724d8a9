/*
 * Provides GetEmployeePaymentAvailableUseCase instances: it holds a FirebaseRepository provider
 * and, on every get(), fetches a repository from it and builds the use case through newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetEmployeePaymentAvailableUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetEmployeePaymentAvailableUseCase_Factory(Provider<FirebaseRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetEmployeePaymentAvailableUseCase_Factory create(Provider<FirebaseRepository> apiProvider) {
        return new GetEmployeePaymentAvailableUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from a repository supplied by the caller; the stored provider is not
     * used on this path.
     */
    public static GetEmployeePaymentAvailableUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetEmployeePaymentAvailableUseCase(firebaseRepository);
    }

    /**
     * Each call yields a new use case, and the provider is asked again every time, so sharing of
     * the repository is decided by that provider's scope.
     */
    @Override // javax.inject.Provider
    public GetEmployeePaymentAvailableUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
