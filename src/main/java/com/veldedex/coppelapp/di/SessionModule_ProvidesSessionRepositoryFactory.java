/*
 * Builds the SessionRepository by passing four SessionApi instances and a GetFirebasePushToken to
 * SessionModule's providesSessionRepository. create or the constructor stores five providers.
 * get() pulls all five in a fixed order and hands them to the static method, which rejects a null
 * result. Four of the dependencies share the SessionApi type, so they are told apart only by
 * argument position.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken;
import com.veldedex.coppelapp.session.data.repository.SessionApi;
import com.veldedex.coppelapp.session.domain.repository.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesSessionRepositoryFactory implements Provider {
  /**
   * This field and the other three SessionApi provider fields have the same type, so the compiler
   * cannot catch a swap between them.
   */
  private final Provider<SessionApi> loginApiProvider;

  private final Provider<SessionApi> commerceApiProvider;

  private final Provider<GetFirebasePushToken> firebasePushTokenProvider;

  private final Provider<SessionApi> apiTokenProvider;

  private final Provider<SessionApi> commerceNoTokenApiProvider;

  /**
   * Parameter order must match the order the caller passes providers in; swapping any two
   * SessionApi providers still compiles but routes calls to the wrong API.
   */
  public SessionModule_ProvidesSessionRepositoryFactory(Provider<SessionApi> loginApiProvider,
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
  public SessionRepository get() {
    // Dependencies are fetched in the declared order login, commerce, push token, token,
    // commerce-without-token. That order must line up with providesSessionRepository's parameters.
    return providesSessionRepository(loginApiProvider.get(), commerceApiProvider.get(), firebasePushTokenProvider.get(), apiTokenProvider.get(), commerceNoTokenApiProvider.get());
  }

  public static SessionModule_ProvidesSessionRepositoryFactory create(
      Provider<SessionApi> loginApiProvider, Provider<SessionApi> commerceApiProvider,
      Provider<GetFirebasePushToken> firebasePushTokenProvider,
      Provider<SessionApi> apiTokenProvider, Provider<SessionApi> commerceNoTokenApiProvider) {
    return new SessionModule_ProvidesSessionRepositoryFactory(loginApiProvider, commerceApiProvider, firebasePushTokenProvider, apiTokenProvider, commerceNoTokenApiProvider);
  }

  public static SessionRepository providesSessionRepository(SessionApi loginApi,
      SessionApi commerceApi, GetFirebasePushToken firebasePushToken, SessionApi apiToken,
      SessionApi commerceNoTokenApi) {
    // Any null repository from the module method raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesSessionRepository(loginApi, commerceApi, firebasePushToken, apiToken, commerceNoTokenApi));
  }
}
