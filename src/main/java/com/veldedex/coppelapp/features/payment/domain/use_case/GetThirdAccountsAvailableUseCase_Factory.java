/*
 * Builds GetThirdAccountsAvailableUseCase from a FirebaseRepository: create and the constructor
 * only record the provider, and every get() resolves it before calling newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetThirdAccountsAvailableUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetThirdAccountsAvailableUseCase_Factory(Provider<FirebaseRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetThirdAccountsAvailableUseCase_Factory create(Provider<FirebaseRepository> apiProvider) {
        return new GetThirdAccountsAvailableUseCase_Factory(apiProvider);
    }

    /**
     * Constructs the use case from a repository passed in directly, skipping the provider.
     */
    public static GetThirdAccountsAvailableUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetThirdAccountsAvailableUseCase(firebaseRepository);
    }

    /**
     * Every call asks the provider again and builds a fresh use case; whether the repository
     * underneath is shared is up to how that provider is scoped.
     */
    @Override // javax.inject.Provider
    public GetThirdAccountsAvailableUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
