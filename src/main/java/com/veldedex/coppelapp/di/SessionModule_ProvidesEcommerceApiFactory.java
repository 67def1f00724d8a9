/*
 * Supplies the SessionApi that SessionModule.INSTANCE.providesEcommerceApi returns. The same
 * SessionApi type also comes from SessionModule_ProvidesEcommerceNoTokenApiFactory, which calls a
 * different module method. The factory holds no state: create returns the InstanceHolder singleton
 * and get forwards to the static method.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.session.data.repository.SessionApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesEcommerceApiFactory implements Provider<SessionApi> {
  @Override
  public SessionApi get() {
    return providesEcommerceApi();
  }

  public static SessionModule_ProvidesEcommerceApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns whatever providesEcommerceApi yields, passed through Preconditions.checkNotNullFromProvides.
   */
  public static SessionApi providesEcommerceApi() {
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesEcommerceApi());
  }

  private static final class InstanceHolder {
    private static final SessionModule_ProvidesEcommerceApiFactory INSTANCE = new SessionModule_ProvidesEcommerceApiFactory();
  }
}
