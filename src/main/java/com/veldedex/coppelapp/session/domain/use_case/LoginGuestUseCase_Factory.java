/*
 * Produces LoginGuestUseCase objects: get resolves the repository provider, and newInstance, the
 * only constructor call here, wraps the result.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class LoginGuestUseCase_Factory implements Provider {
  private final Provider<SessionRepository> repositoryProvider;

  public LoginGuestUseCase_Factory(Provider<SessionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginGuestUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * A static alternative to the constructor with the same effect: the provider is stored and is
   * not called until the first get.
   */
  public static LoginGuestUseCase_Factory create(Provider<SessionRepository> repositoryProvider) {
    return new LoginGuestUseCase_Factory(repositoryProvider);
  }

  public static LoginGuestUseCase newInstance(SessionRepository repository) {
    return new LoginGuestUseCase(repository);
  }
}
