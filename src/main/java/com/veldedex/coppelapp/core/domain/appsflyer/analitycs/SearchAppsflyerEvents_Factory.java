/*
 * Provides SearchAppsflyerEvents objects, moving the AppsFlyerLib lookup from construction to each
 * get call, which delegates to the static newInstance.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class SearchAppsflyerEvents_Factory implements Provider<SearchAppsflyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  /**
   * Stores the provider unresolved; no AppsFlyerLib is requested until get runs.
   */
  public SearchAppsflyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public SearchAppsflyerEvents get() {
    return newInstance(appsFlyerProvider.get());
  }

  public static SearchAppsflyerEvents_Factory create(Provider<AppsFlyerLib> appsFlyerProvider) {
    return new SearchAppsflyerEvents_Factory(appsFlyerProvider);
  }

  public static SearchAppsflyerEvents newInstance(AppsFlyerLib appsFlyer) {
    return new SearchAppsflyerEvents(appsFlyer);
  }
}
