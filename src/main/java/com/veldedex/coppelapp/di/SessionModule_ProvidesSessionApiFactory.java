/*
 * Supplies the SessionApi binding by calling SessionModule's no-argument providesSessionApi,
 * through a single shared factory object.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.session.data.repository.SessionApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesSessionApiFactory implements Provider {
  @Override
  public SessionApi get() {
    return providesSessionApi();
  }

  public static SessionModule_ProvidesSessionApiFactory create() {
    // The factory has no fields, so one instance serves every caller; the holder class defers
    // building it until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static SessionApi providesSessionApi() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesSessionApi());
  }

  private static final class InstanceHolder {
    private static final SessionModule_ProvidesSessionApiFactory INSTANCE = new SessionModule_ProvidesSessionApiFactory();
  }
}
