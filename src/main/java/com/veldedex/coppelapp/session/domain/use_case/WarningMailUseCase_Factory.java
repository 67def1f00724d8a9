/*
 * Creates WarningMailUseCase instances, each wrapping the SessionRepository that the stored
 * provider returns at the moment get is called.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class WarningMailUseCase_Factory implements Provider {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public WarningMailUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public WarningMailUseCase get() {
    return newInstance(sessionRepositoryProvider.get());
  }

  public static WarningMailUseCase_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    // Equivalent to calling the constructor; it stores the provider without calling it, so any
    // failure in resolving the repository appears only at get.
    return new WarningMailUseCase_Factory(sessionRepositoryProvider);
  }

  public static WarningMailUseCase newInstance(SessionRepository sessionRepository) {
    return new WarningMailUseCase(sessionRepository);
  }
}
