/*
 * Supplies ElectronicMoneyApi from ElectronicMoneyModule.INSTANCE. The factory takes no
 * dependencies and keeps no state, and create() shares a single copy.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.electronic_money.data.repository.ElectronicMoneyApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory implements Provider<ElectronicMoneyApi> {
  @Override
  public ElectronicMoneyApi get() {
    // Each call goes back to the module, which decides whether a new api is made.
    return providesElectronicMoneyApi();
  }

  public static ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ElectronicMoneyApi providesElectronicMoneyApi() {
    return Preconditions.checkNotNullFromProvides(ElectronicMoneyModule.INSTANCE.providesElectronicMoneyApi());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, when create() first loads InstanceHolder.
     */
    private static final ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory INSTANCE = new ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory();
  }
}
