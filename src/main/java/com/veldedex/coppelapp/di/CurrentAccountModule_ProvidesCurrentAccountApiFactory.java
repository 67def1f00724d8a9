/*
 * Supplies CurrentAccountApi from CurrentAccountModule.INSTANCE and fails with
 * NullPointerException if the module returns null. The factory holds no state, so create() shares
 * one instance.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.current_account.data.repository.CurrentAccountApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentAccountModule_ProvidesCurrentAccountApiFactory implements Provider<CurrentAccountApi> {
  @Override
  public CurrentAccountApi get() {
    return providesCurrentAccountApi();
  }

  public static CurrentAccountModule_ProvidesCurrentAccountApiFactory create() {
    // InstanceHolder defers building the shared factory until this first call, and the JVM runs
    // that initialization once.
    return InstanceHolder.INSTANCE;
  }

  public static CurrentAccountApi providesCurrentAccountApi() {
    return Preconditions.checkNotNullFromProvides(CurrentAccountModule.INSTANCE.providesCurrentAccountApi());
  }

  private static final class InstanceHolder {
    private static final CurrentAccountModule_ProvidesCurrentAccountApiFactory INSTANCE = new CurrentAccountModule_ProvidesCurrentAccountApiFactory();
  }
}
