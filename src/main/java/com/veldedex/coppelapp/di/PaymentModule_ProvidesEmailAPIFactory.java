/*
 * Supplies EmailAPI instances through PaymentModule.INSTANCE behind a single stateless factory.
 * create returns the InstanceHolder singleton, built when that holder class is first touched, and
 * get forwards to the static providesEmailAPI, so framework and direct callers go through the same
 * null check.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.EmailAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesEmailAPIFactory implements Provider<EmailAPI> {
  @Override
  public EmailAPI get() {
    return providesEmailAPI();
  }

  public static PaymentModule_ProvidesEmailAPIFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks PaymentModule again, and the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static EmailAPI providesEmailAPI() {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesEmailAPI());
  }

  private static final class InstanceHolder {
    private static final PaymentModule_ProvidesEmailAPIFactory INSTANCE = new PaymentModule_ProvidesEmailAPIFactory();
  }
}
