/*
 * Makes GetLandingGuestPaymentUseCase objects from a FirebaseRepository; construction only stores
 * the provider, and the repository is fetched lazily each time get() runs.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetLandingGuestPaymentUseCase_Factory implements Provider {
    private final Provider<FirebaseRepository> apiProvider;

    public GetLandingGuestPaymentUseCase_Factory(Provider<FirebaseRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetLandingGuestPaymentUseCase_Factory create(Provider<FirebaseRepository> apiProvider) {
        return new GetLandingGuestPaymentUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from an existing repository without going through the provider.
     */
    public static GetLandingGuestPaymentUseCase newInstance(FirebaseRepository firebaseRepository) {
        return new GetLandingGuestPaymentUseCase(firebaseRepository);
    }

    /**
     * Fetches a repository and delegates to newInstance; nothing is kept between calls, so each
     * call returns a separate use case.
     */
    @Override // javax.inject.Provider
    public GetLandingGuestPaymentUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
