package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

/**
 * This factory holds only a provider, never a repository instance. Every get() resolves
 * FirebaseRepository again and wraps it in a new GetEmployeePaymentAvailableUseCase.
 */
public final class GetEmployeePaymentAvailableUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetEmployeePaymentAvailableUseCase_Factory(Provider<FirebaseRepository> provider) {
        this.apiProvider = provider;
    }

    public static GetEmployeePaymentAvailableUseCase_Factory create(Provider<FirebaseRepository> provider) {
        return new GetEmployeePaymentAvailableUseCase_Factory(provider);
    }

    public static GetEmployeePaymentAvailableUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetEmployeePaymentAvailableUseCase(firebaseRepository);
    }

    @Override // javax.inject.Provider
    public GetEmployeePaymentAvailableUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
