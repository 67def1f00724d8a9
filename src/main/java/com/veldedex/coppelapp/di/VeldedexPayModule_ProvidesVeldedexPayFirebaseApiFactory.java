/*
 * Supplies VeldedexPayFirebaseApi from VeldedexPayModule.INSTANCE. get() forwards to the static
 * method, so both entry points share the same null check.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayFirebaseApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stateless and dependency-free, so create() hands out one shared instance. Each get() still asks
 * VeldedexPayModule for a fresh result.
 */
public final class VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory implements Provider<VeldedexPayFirebaseApi> {
  @Override
  public VeldedexPayFirebaseApi get() {
    return providesVeldedexPayFirebaseApi();
  }

  public static VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory create() {
    // INSTANCE is constructed when InstanceHolder is first accessed here, and the same object is
    // returned after that.
    return InstanceHolder.INSTANCE;
  }

  public static VeldedexPayFirebaseApi providesVeldedexPayFirebaseApi() {
    // checkNotNullFromProvides passes a non-null value through unchanged and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(VeldedexPayModule.INSTANCE.providesVeldedexPayFirebaseApi());
  }

  private static final class InstanceHolder {
    private static final VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory INSTANCE = new VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory();
  }
}
