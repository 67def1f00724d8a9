/*
 * Supplies GetActiveAgreementUseCase instances: the stored AgreementRepository provider is read
 * only when get() runs, and the repository it returns goes straight into newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository;

import javax.inject.Provider;

public final class GetActiveAgreementUseCase_Factory implements Provider {
    private final Provider<AgreementRepository> apiProvider;

    public GetActiveAgreementUseCase_Factory(Provider<AgreementRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetActiveAgreementUseCase_Factory create(Provider<AgreementRepository> apiProvider) {
        return new GetActiveAgreementUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from a repository the caller already holds, without touching the stored
     * provider.
     */
    public static GetActiveAgreementUseCase newInstance(AgreementRepository agreementRepository) {
        return new GetActiveAgreementUseCase(agreementRepository);
    }

    /**
     * A fresh use case comes back on every call, so callers that need one shared instance must
     * keep the result themselves.
     */
    @Override // javax.inject.Provider
    public GetActiveAgreementUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
