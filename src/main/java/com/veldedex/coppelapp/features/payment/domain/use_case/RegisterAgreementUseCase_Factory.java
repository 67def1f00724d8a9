/*
 * Creates RegisterAgreementUseCase objects backed by an AgreementRepository; the repository
 * provider is captured once and only read when get() runs.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository;

import javax.inject.Provider;

public final class RegisterAgreementUseCase_Factory implements Provider {
    private final Provider<AgreementRepository> apiProvider;

    public RegisterAgreementUseCase_Factory(Provider<AgreementRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static RegisterAgreementUseCase_Factory create(Provider<AgreementRepository> apiProvider) {
        return new RegisterAgreementUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from a repository the caller already holds, without touching the
     * provider.
     */
    public static RegisterAgreementUseCase newInstance(AgreementRepository agreementRepository) {
        return new RegisterAgreementUseCase(agreementRepository);
    }

    /**
     * Resolves a repository and passes it to newInstance, so a separate use case object comes back
     * on each call.
     */
    @Override // javax.inject.Provider
    public RegisterAgreementUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
