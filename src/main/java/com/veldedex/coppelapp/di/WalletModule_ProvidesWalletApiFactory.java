/*
 * Supplies the WalletApi binding from WalletModule's no-argument providesWalletApi, using one
 * shared factory instance because the factory keeps no state.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.walletnew.data.repository.WalletApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletApiFactory implements Provider {
  @Override
  public WalletApi get() {
    return providesWalletApi();
  }

  public static WalletModule_ProvidesWalletApiFactory create() {
    // Hands back the holder's single instance, which is built only when the holder class first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static WalletApi providesWalletApi() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providesWalletApi());
  }

  private static final class InstanceHolder {
    private static final WalletModule_ProvidesWalletApiFactory INSTANCE = new WalletModule_ProvidesWalletApiFactory();
  }
}
