/*
 * Creates GetTokenFirebaseUseCase objects by resolving a SessionRepository from the stored
 * provider on each get and passing it to the use-case constructor.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

public final class GetTokenFirebaseUseCase_Factory implements Provider {
  private final Provider<SessionRepository> apiProvider;

  public GetTokenFirebaseUseCase_Factory(Provider<SessionRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetTokenFirebaseUseCase get() {
    // Whether successive use cases share one repository depends on the provider, since this
    // factory keeps no instance of its own.
    return newInstance(apiProvider.get());
  }

  public static GetTokenFirebaseUseCase_Factory create(Provider<SessionRepository> apiProvider) {
    return new GetTokenFirebaseUseCase_Factory(apiProvider);
  }

  public static GetTokenFirebaseUseCase newInstance(SessionRepository api) {
    return new GetTokenFirebaseUseCase(api);
  }
}
