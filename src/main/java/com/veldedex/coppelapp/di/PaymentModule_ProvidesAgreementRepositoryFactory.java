/*
 * Produces an AgreementRepository by resolving an AgreementAPI from the stored Provider and
 * passing it to PaymentModule.INSTANCE. Because the factory keeps the provider it was given, each
 * create call builds a new factory rather than reusing a singleton. Resolution happens in get, so
 * the API is requested only when a repository is.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.AgreementAPI;
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesAgreementRepositoryFactory implements Provider<AgreementRepository> {
  private final Provider<AgreementAPI> apiProvider;

  public PaymentModule_ProvidesAgreementRepositoryFactory(Provider<AgreementAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AgreementRepository get() {
    return providesAgreementRepository(apiProvider.get());
  }

  public static PaymentModule_ProvidesAgreementRepositoryFactory create(
      Provider<AgreementAPI> apiProvider) {
    return new PaymentModule_ProvidesAgreementRepositoryFactory(apiProvider);
  }

  /**
   * Static entry for callers already holding an AgreementAPI; a null module result throws
   * NullPointerException.
   */
  public static AgreementRepository providesAgreementRepository(AgreementAPI api) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesAgreementRepository(api));
  }
}
