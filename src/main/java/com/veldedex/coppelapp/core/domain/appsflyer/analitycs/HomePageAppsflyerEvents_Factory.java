/*
 * Supplies HomePageAppsflyerEvents instances through javax.inject.Provider, holding a Provider of
 * AppsFlyerLib and resolving it only when get is called.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class HomePageAppsflyerEvents_Factory implements Provider<HomePageAppsflyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public HomePageAppsflyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public HomePageAppsflyerEvents get() {
    // Each call asks the stored provider for an AppsFlyerLib and builds a new
    // HomePageAppsflyerEvents; this class keeps no instance between calls.
    return newInstance(appsFlyerProvider.get());
  }

  public static HomePageAppsflyerEvents_Factory create(Provider<AppsFlyerLib> appsFlyerProvider) {
    return new HomePageAppsflyerEvents_Factory(appsFlyerProvider);
  }

  public static HomePageAppsflyerEvents newInstance(AppsFlyerLib appsFlyer) {
    return new HomePageAppsflyerEvents(appsFlyer);
  }
}
