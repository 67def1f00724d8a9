/*
 * Supplies the ZenvotoClient that AppModule returns, with no inputs.
 */
package com.veldedex.coppelapp.di;

import zenvoto.ZenvotoClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesZenvotoFactory implements Provider {
  @Override
  public ZenvotoClient get() {
    return providesZenvoto();
  }

  public static AppModule_ProvidesZenvotoFactory create() {
    // The nested holder gives one shared factory, created lazily on first call.
    return InstanceHolder.INSTANCE;
  }

  public static ZenvotoClient providesZenvoto() {
    // Asks the module on every call and rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesZenvoto());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesZenvotoFactory INSTANCE = new AppModule_ProvidesZenvotoFactory();
  }
}
