/*
 * Supplies PasswordRecoveryUseCase instances for injection: the factory keeps a SessionRepository
 * provider, and each get resolves it and constructs a new use case through newInstance.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class PasswordRecoveryUseCase_Factory implements Provider {
  /**
   * This field is never reassigned, so the factory always draws repositories from the provider
   * given at construction; a null provider surfaces only as a NullPointerException at the first
   * get.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public PasswordRecoveryUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public PasswordRecoveryUseCase get() {
    return newInstance(sessionRepositoryProvider.get());
  }

  public static PasswordRecoveryUseCase_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new PasswordRecoveryUseCase_Factory(sessionRepositoryProvider);
  }

  public static PasswordRecoveryUseCase newInstance(SessionRepository sessionRepository) {
    return new PasswordRecoveryUseCase(sessionRepository);
  }
}
