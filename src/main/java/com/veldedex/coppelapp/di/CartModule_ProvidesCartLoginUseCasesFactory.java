/*
 * Builds LoginUseCases from a SessionRepository. get() pulls the repository from the injected
 * provider, then the static method hands it to CartModule.INSTANCE and rejects a null result.
 * Nothing is cached, so each get() asks both the provider and the module again.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCases;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidesCartLoginUseCasesFactory implements Provider<LoginUseCases> {
  /**
   * Read on every get(), not at construction, so the repository is resolved only when
   * LoginUseCases is requested.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public CartModule_ProvidesCartLoginUseCasesFactory(
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LoginUseCases get() {
    return providesCartLoginUseCases(sessionRepositoryProvider.get());
  }

  public static CartModule_ProvidesCartLoginUseCasesFactory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new CartModule_ProvidesCartLoginUseCasesFactory(sessionRepositoryProvider);
  }

  public static LoginUseCases providesCartLoginUseCases(SessionRepository sessionRepository) {
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.providesCartLoginUseCases(sessionRepository));
  }
}
