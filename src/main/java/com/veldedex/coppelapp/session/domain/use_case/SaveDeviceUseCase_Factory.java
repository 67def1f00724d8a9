/*
 * Makes SaveDeviceUseCase objects from a SessionRepository provider, resolving it at each get
 * rather than when the factory is created.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class SaveDeviceUseCase_Factory implements Provider {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SaveDeviceUseCase_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SaveDeviceUseCase get() {
    // Two calls give two use cases, and they share a repository only if the provider returns the
    // same instance each time.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static SaveDeviceUseCase_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SaveDeviceUseCase_Factory(sessionRepositoryProvider);
  }

  public static SaveDeviceUseCase newInstance(SessionRepository sessionRepository) {
    return new SaveDeviceUseCase(sessionRepository);
  }
}
