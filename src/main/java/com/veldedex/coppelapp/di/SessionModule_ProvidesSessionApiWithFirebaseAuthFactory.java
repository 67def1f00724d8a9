/*
 * Supplies a second SessionApi binding from SessionModule's providesSessionApiWithFirebaseAuth,
 * kept apart from the plain providesSessionApi binding by having its own factory.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.session.data.repository.SessionApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesSessionApiWithFirebaseAuthFactory implements Provider {
  @Override
  public SessionApi get() {
    return providesSessionApiWithFirebaseAuth();
  }

  public static SessionModule_ProvidesSessionApiWithFirebaseAuthFactory create() {
    // Stateless, so create hands back the one holder instance instead of building a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static SessionApi providesSessionApiWithFirebaseAuth() {
    // A null from the module method raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesSessionApiWithFirebaseAuth());
  }

  private static final class InstanceHolder {
    private static final SessionModule_ProvidesSessionApiWithFirebaseAuthFactory INSTANCE = new SessionModule_ProvidesSessionApiWithFirebaseAuthFactory();
  }
}
