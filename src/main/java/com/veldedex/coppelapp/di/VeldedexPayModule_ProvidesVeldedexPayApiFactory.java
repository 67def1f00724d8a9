/*
 * Supplies VeldedexPayApi straight from VeldedexPayModule.INSTANCE, with a null check on the
 * module's result.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no dependencies, so a single stateless instance is shared. Every get() calls
 * VeldedexPayModule anew.
 */
public final class VeldedexPayModule_ProvidesVeldedexPayApiFactory implements Provider<VeldedexPayApi> {
  @Override
  public VeldedexPayApi get() {
    return providesVeldedexPayApi();
  }

  public static VeldedexPayModule_ProvidesVeldedexPayApiFactory create() {
    // The shared instance lives in InstanceHolder, which the JVM initializes on the first call
    // here.
    return InstanceHolder.INSTANCE;
  }

  public static VeldedexPayApi providesVeldedexPayApi() {
    // Throws NullPointerException when the module returns null, so the graph never holds a null
    // api.
    return Preconditions.checkNotNullFromProvides(VeldedexPayModule.INSTANCE.providesVeldedexPayApi());
  }

  private static final class InstanceHolder {
    private static final VeldedexPayModule_ProvidesVeldedexPayApiFactory INSTANCE = new VeldedexPayModule_ProvidesVeldedexPayApiFactory();
  }
}
