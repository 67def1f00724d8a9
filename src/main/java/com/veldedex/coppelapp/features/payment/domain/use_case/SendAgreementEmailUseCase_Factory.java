/*
 * Produces SendAgreementEmailUseCase instances backed by an EmailRepository; the provider stored
 * at construction is read each time get() is called, and its result goes to newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository;

import javax.inject.Provider;

public final class SendAgreementEmailUseCase_Factory implements Provider {
    private final Provider<EmailRepository> apiProvider;

    public SendAgreementEmailUseCase_Factory(Provider<EmailRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static SendAgreementEmailUseCase_Factory create(Provider<EmailRepository> apiProvider) {
        return new SendAgreementEmailUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from an existing EmailRepository without going through the provider.
     */
    public static SendAgreementEmailUseCase newInstance(EmailRepository emailRepository) {
        return new SendAgreementEmailUseCase(emailRepository);
    }

    /**
     * Each call builds a new use case; the provider is consulted again each time rather than
     * cached.
     */
    @Override // javax.inject.Provider
    public SendAgreementEmailUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
