/*
 * Provides VeldedexMaxApi from VeldedexMaxModule.INSTANCE; get() and the static
 * providesVeldedexMaxApi reach the module by the same path.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_max.data.repository.VeldedexMaxApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs no inputs, so one stateless instance is shared. Each get() asks VeldedexMaxModule again.
 */
public final class VeldedexMaxModule_ProvidesVeldedexMaxApiFactory implements Provider<VeldedexMaxApi> {
  @Override
  public VeldedexMaxApi get() {
    return providesVeldedexMaxApi();
  }

  public static VeldedexMaxModule_ProvidesVeldedexMaxApiFactory create() {
    // InstanceHolder's INSTANCE is built when the holder class is first loaded, which happens
    // here.
    return InstanceHolder.INSTANCE;
  }

  public static VeldedexMaxApi providesVeldedexMaxApi() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(VeldedexMaxModule.INSTANCE.providesVeldedexMaxApi());
  }

  private static final class InstanceHolder {
    private static final VeldedexMaxModule_ProvidesVeldedexMaxApiFactory INSTANCE = new VeldedexMaxModule_ProvidesVeldedexMaxApiFactory();
  }
}
