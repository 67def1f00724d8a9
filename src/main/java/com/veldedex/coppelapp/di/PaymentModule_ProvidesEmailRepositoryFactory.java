/*
 * Turns an EmailAPI, fetched from the stored Provider on each get, into an EmailRepository via
 * PaymentModule.INSTANCE. The factory keeps only that provider, so create makes a fresh instance
 * per call instead of sharing one.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.EmailAPI;
import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesEmailRepositoryFactory implements Provider<EmailRepository> {
  private final Provider<EmailAPI> apiProvider;

  public PaymentModule_ProvidesEmailRepositoryFactory(Provider<EmailAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EmailRepository get() {
    return providesEmailRepository(apiProvider.get());
  }

  public static PaymentModule_ProvidesEmailRepositoryFactory create(Provider<EmailAPI> apiProvider) {
    return new PaymentModule_ProvidesEmailRepositoryFactory(apiProvider);
  }

  /**
   * A null from the module raises NullPointerException rather than reaching the caller.
   */
  public static EmailRepository providesEmailRepository(EmailAPI api) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesEmailRepository(api));
  }
}
