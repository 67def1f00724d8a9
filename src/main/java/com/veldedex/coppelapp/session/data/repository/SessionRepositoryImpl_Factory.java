/*
 * Builds SessionRepositoryImpl from four SessionApi providers and one GetFirebasePushToken
 * provider. The constructor or create stores the providers; get resolves all five in turn and
 * hands them to newInstance, which calls the repository constructor with the same argument order.
 */
package com.veldedex.coppelapp.session.data.repository;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken;

import javax.inject.Provider;

public final class SessionRepositoryImpl_Factory implements Provider {
  /**
   * Four of the five providers share the type SessionApi, so only their position tells them apart;
   * swapping two of them in the constructor, create or newInstance still compiles but wires the
   * wrong API into the repository.
   */
  private final Provider<SessionApi> loginApiProvider;

  private final Provider<SessionApi> commerceApiProvider;

  private final Provider<GetFirebasePushToken> firebasePushTokenProvider;

  private final Provider<SessionApi> apiTokenProvider;

  private final Provider<SessionApi> commerceNoTokenApiProvider;

  public SessionRepositoryImpl_Factory(Provider<SessionApi> loginApiProvider,
      Provider<SessionApi> commerceApiProvider,
      Provider<GetFirebasePushToken> firebasePushTokenProvider,
      Provider<SessionApi> apiTokenProvider, Provider<SessionApi> commerceNoTokenApiProvider) {
    this.loginApiProvider = loginApiProvider;
    this.commerceApiProvider = commerceApiProvider;
    this.firebasePushTokenProvider = firebasePushTokenProvider;
    this.apiTokenProvider = apiTokenProvider;
    this.commerceNoTokenApiProvider = commerceNoTokenApiProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, login
    // API first and no-token commerce API last, and each call builds a new repository.
    return newInstance(loginApiProvider.get(), commerceApiProvider.get(), firebasePushTokenProvider.get(), apiTokenProvider.get(), commerceNoTokenApiProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(Provider<SessionApi> loginApiProvider,
      Provider<SessionApi> commerceApiProvider,
      Provider<GetFirebasePushToken> firebasePushTokenProvider,
      Provider<SessionApi> apiTokenProvider, Provider<SessionApi> commerceNoTokenApiProvider) {
    return new SessionRepositoryImpl_Factory(loginApiProvider, commerceApiProvider, firebasePushTokenProvider, apiTokenProvider, commerceNoTokenApiProvider);
  }

  public static SessionRepositoryImpl newInstance(SessionApi loginApi, SessionApi commerceApi,
      GetFirebasePushToken firebasePushToken, SessionApi apiToken,
      SessionApi commerceNoTokenApi) {
    return new SessionRepositoryImpl(loginApi, commerceApi, firebasePushToken, apiToken, commerceNoTokenApi);
  }
}
