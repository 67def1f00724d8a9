/*
 * Supplies LogOutUseCase instances, each constructed with the SessionRepository that the held
 * provider returns when get is called.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class LogOutUseCase_Factory implements Provider {
  private final Provider<SessionRepository> loginRepositoryProvider;

  public LogOutUseCase_Factory(Provider<SessionRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LogOutUseCase get() {
    // Nothing is cached between calls, so each get yields a separate use case, and a new
    // repository too unless the provider returns a shared one.
    return newInstance(loginRepositoryProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<SessionRepository> loginRepositoryProvider) {
    return new LogOutUseCase_Factory(loginRepositoryProvider);
  }

  public static LogOutUseCase newInstance(SessionRepository loginRepository) {
    return new LogOutUseCase(loginRepository);
  }
}
