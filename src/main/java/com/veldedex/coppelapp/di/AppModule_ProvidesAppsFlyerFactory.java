/*
 * Supplies the AppsFlyerLib object given by AppModule, without any inputs.
 */
package com.veldedex.coppelapp.di;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAppsFlyerFactory implements Provider {
  @Override
  public AppsFlyerLib get() {
    return providesAppsFlyer();
  }

  public static AppModule_ProvidesAppsFlyerFactory create() {
    // The nested holder class gives a single factory that is built lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerLib providesAppsFlyer() {
    // Rejects a null from the module with NullPointerException, and each call asks the module
    // again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppsFlyer());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesAppsFlyerFactory INSTANCE = new AppModule_ProvidesAppsFlyerFactory();
  }
}
