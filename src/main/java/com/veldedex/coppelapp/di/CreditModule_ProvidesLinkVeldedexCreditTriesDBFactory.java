package com.veldedex.coppelapp.di;

import app.credit.WelleRiaDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite the method name, this returns a WelleRiaDao. The instance is stateless and shared, and
 * each get() asks CreditModule again.
 */
public final class CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory implements Provider<WelleRiaDao> {
  @Override
  public WelleRiaDao get() {
    return providesLinkVeldedexCreditTriesDB();
  }

  public static CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelleRiaDao providesLinkVeldedexCreditTriesDB() {
    return Preconditions.checkNotNullFromProvides(CreditModule.INSTANCE.providesLinkVeldedexCreditTriesDB());
  }

  /**
   * Initialized on first create() call; JVM class loading guarantees a single instance across
   * threads.
   */
  private static final class InstanceHolder {
    private static final CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory INSTANCE = new CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory();
  }
}
