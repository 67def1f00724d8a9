/*
 * Connects CallCustomerZenvotoUseCase to a source of SessionRepository objects: the constructor or
 * create stores the provider, and get passes the repository it resolves to newInstance.
 */
package com.veldedex.coppelapp.session.domain.use_case;

import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import javax.inject.Provider;

/**
 * Each get() constructs a new CallCustomerZenvotoUseCase around the SessionRepository the provider
 * returns on that call.
 */
public final class CallCustomerZenvotoUseCase_Factory implements Provider {
  private final Provider<SessionRepository> apiProvider;

  public CallCustomerZenvotoUseCase_Factory(Provider<SessionRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CallCustomerZenvotoUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static CallCustomerZenvotoUseCase_Factory create(
      Provider<SessionRepository> apiProvider) {
    // Stores the provider without calling it, so any failure in resolving a repository appears
    // only at the first get.
    return new CallCustomerZenvotoUseCase_Factory(apiProvider);
  }

  /**
   * Usable without any provider; whatever repository is passed, null included, goes straight to
   * the constructor.
   */
  public static CallCustomerZenvotoUseCase newInstance(SessionRepository api) {
    return new CallCustomerZenvotoUseCase(api);
  }
}
