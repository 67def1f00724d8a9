/*
 * Produces GetAgreementCandidateUseCase objects backed by an AgreementRepository; the repository
 * provider is stored at construction and only consulted when get() is called.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository;

import javax.inject.Provider;

public final class GetAgreementCandidateUseCase_Factory implements Provider {
    private final Provider<AgreementRepository> apiProvider;

    public GetAgreementCandidateUseCase_Factory(Provider<AgreementRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetAgreementCandidateUseCase_Factory create(Provider<AgreementRepository> apiProvider) {
        return new GetAgreementCandidateUseCase_Factory(apiProvider);
    }

    /**
     * Direct construction path that skips the provider, for callers that already hold an
     * AgreementRepository.
     */
    public static GetAgreementCandidateUseCase newInstance(AgreementRepository agreementRepository) {
        return new GetAgreementCandidateUseCase(agreementRepository);
    }

    /**
     * Resolves the repository, then delegates to newInstance, so both creation paths end in the
     * same use case constructor and a new object is returned per call.
     */
    @Override // javax.inject.Provider
    public GetAgreementCandidateUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
