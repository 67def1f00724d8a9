/*
 * Supplies GetPaymentUseCase: the PaymentRepository provider kept by the constructor is resolved
 * on each get() and its result is handed to newInstance.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case;

import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository;

import javax.inject.Provider;

public final class GetPaymentUseCase_Factory implements Provider {
    private final Provider<PaymentRepository> apiProvider;

    public GetPaymentUseCase_Factory(Provider<PaymentRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GetPaymentUseCase_Factory create(Provider<PaymentRepository> apiProvider) {
        return new GetPaymentUseCase_Factory(apiProvider);
    }

    /**
     * Builds the use case from a repository the caller already has; the stored provider plays no
     * part here.
     */
    public static GetPaymentUseCase newInstance(PaymentRepository paymentRepository) {
        return new GetPaymentUseCase(paymentRepository);
    }

    /**
     * Returns a new use case on every call, built from whatever repository the provider returns at
     * that moment.
     */
    @Override // javax.inject.Provider
    public GetPaymentUseCase get() {
        return newInstance(this.apiProvider.get());
    }
}
