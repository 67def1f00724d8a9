/*
 * Builds LoginUseCase around a SessionRepository taken from a provider, looking the repository up
 * again each time get runs.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Provider {
  private final Provider<SessionRepository> loginRepositoryProvider;

  public LoginUseCase_Factory(Provider<SessionRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<SessionRepository> loginRepositoryProvider) {
    return new LoginUseCase_Factory(loginRepositoryProvider);
  }

  /**
   * Builds the use case straight from a repository that is already in hand; the value is passed on
   * without any check.
   */
  public static LoginUseCase newInstance(SessionRepository loginRepository) {
    return new LoginUseCase(loginRepository);
  }
}
