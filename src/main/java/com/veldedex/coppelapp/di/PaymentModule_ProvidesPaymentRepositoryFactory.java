/*
 * Builds a PaymentRepository from the PaymentApi that the stored Provider returns when get runs,
 * delegating construction to PaymentModule.INSTANCE. Because the factory carries that provider,
 * create returns a new factory every time instead of a shared instance.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.PaymentApi;
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesPaymentRepositoryFactory implements Provider<PaymentRepository> {
  private final Provider<PaymentApi> apiProvider;

  public PaymentModule_ProvidesPaymentRepositoryFactory(Provider<PaymentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentRepository get() {
    return providesPaymentRepository(apiProvider.get());
  }

  public static PaymentModule_ProvidesPaymentRepositoryFactory create(
      Provider<PaymentApi> apiProvider) {
    return new PaymentModule_ProvidesPaymentRepositoryFactory(apiProvider);
  }

  /**
   * Callers with a PaymentApi in hand can skip the provider; a null module result still throws.
   */
  public static PaymentRepository providesPaymentRepository(PaymentApi api) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesPaymentRepository(api));
  }
}
