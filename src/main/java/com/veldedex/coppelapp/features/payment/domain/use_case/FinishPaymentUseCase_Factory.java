/*
 * Builds FinishPaymentUseCase objects: it keeps a PaymentRepository provider and, on every get(),
 * asks that provider for a repository and passes it to newInstance, which calls the use case
 * constructor.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository;

import javax.inject.Provider;

public final class FinishPaymentUseCase_Factory implements Provider {
    private final Provider<PaymentRepository> apiProvider;

    public FinishPaymentUseCase_Factory(Provider<PaymentRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static FinishPaymentUseCase_Factory create(Provider<PaymentRepository> apiProvider) {
        return new FinishPaymentUseCase_Factory(apiProvider);
    }

    public static FinishPaymentUseCase newInstance(PaymentRepository paymentRepository) {
        return new FinishPaymentUseCase(paymentRepository);
    }

    /**
     * Each call makes a new use case; whether calls share one repository depends on the provider
     * given to create or the constructor.
     */
    @Override // javax.inject.Provider
    public FinishPaymentUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
