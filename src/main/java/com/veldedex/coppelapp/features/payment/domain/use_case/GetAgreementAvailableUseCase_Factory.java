/*
 * Creates GetAgreementAvailableUseCase from a FirebaseRepository: create and the constructor only
 * capture the provider, and each get() resolves it and hands the result to newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetAgreementAvailableUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetAgreementAvailableUseCase_Factory(Provider<FirebaseRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetAgreementAvailableUseCase_Factory create(Provider<FirebaseRepository> apiProvider) {
        return new GetAgreementAvailableUseCase_Factory(apiProvider);
    }

    public static GetAgreementAvailableUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetAgreementAvailableUseCase(firebaseRepository);
    }

    /**
     * Every call asks the provider again and returns a new use case; the repository may or may not
     * be the same object, depending on that provider.
     */
    @Override // javax.inject.Provider
    public GetAgreementAvailableUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
