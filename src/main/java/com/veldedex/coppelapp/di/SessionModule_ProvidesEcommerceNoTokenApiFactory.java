/*
 * Supplies a SessionApi from SessionModule.INSTANCE.providesEcommerceNoTokenApi, the second of two
 * module methods for this type, and throws NullPointerException if it returns null. create reuses
 * the stateless InstanceHolder singleton, and get calls the static method afresh.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.session.data.repository.SessionApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesEcommerceNoTokenApiFactory implements Provider<SessionApi> {
  @Override
  public SessionApi get() {
    return providesEcommerceNoTokenApi();
  }

  public static SessionModule_ProvidesEcommerceNoTokenApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionApi providesEcommerceNoTokenApi() {
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesEcommerceNoTokenApi());
  }

  private static final class InstanceHolder {
    private static final SessionModule_ProvidesEcommerceNoTokenApiFactory INSTANCE = new SessionModule_ProvidesEcommerceNoTokenApiFactory();
  }
}
