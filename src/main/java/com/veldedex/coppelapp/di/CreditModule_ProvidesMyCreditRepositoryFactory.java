package com.veldedex.coppelapp.di;

import app.credit.WelleRiaDao;
import credit.lock.WelleRiaRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The field name says DB, but it supplies a WelleRiaDao. It is read on every get(), and no
 * repository is cached here.
 */
public final class CreditModule_ProvidesMyCreditRepositoryFactory implements Provider<WelleRiaRepository> {
  private final Provider<WelleRiaDao> veldedexWelleRiaDBProvider;

  public CreditModule_ProvidesMyCreditRepositoryFactory(
      Provider<WelleRiaDao> veldedexWelleRiaDBProvider) {
    this.veldedexWelleRiaDBProvider = veldedexWelleRiaDBProvider;
  }

  @Override
  public WelleRiaRepository get() {
    return providesMyCreditRepository(veldedexWelleRiaDBProvider.get());
  }

  public static CreditModule_ProvidesMyCreditRepositoryFactory create(
      Provider<WelleRiaDao> veldedexWelleRiaDBProvider) {
    return new CreditModule_ProvidesMyCreditRepositoryFactory(veldedexWelleRiaDBProvider);
  }

  /**
   * Static form that takes the WelleRiaDao directly, for callers that already hold one.
   */
  public static WelleRiaRepository providesMyCreditRepository(
      WelleRiaDao veldedexWelleRiaDB) {
    return Preconditions.checkNotNullFromProvides(CreditModule.INSTANCE.providesMyCreditRepository(veldedexWelleRiaDB));
  }
}
