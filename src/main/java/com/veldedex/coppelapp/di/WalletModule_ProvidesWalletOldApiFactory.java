/*
 * Supplies the WalletOldApi binding from WalletModule's providesWalletOldApi, separate from the
 * WalletApi binding, using one shared stateless factory.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletOldApiFactory implements Provider {
  @Override
  public WalletOldApi get() {
    return providesWalletOldApi();
  }

  public static WalletModule_ProvidesWalletOldApiFactory create() {
    // Every call returns the same lazily created holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static WalletOldApi providesWalletOldApi() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providesWalletOldApi());
  }

  private static final class InstanceHolder {
    private static final WalletModule_ProvidesWalletOldApiFactory INSTANCE = new WalletModule_ProvidesWalletOldApiFactory();
  }
}
