/*
 * Builds LoginAppsflyerEvents on demand: the constructor or create stores a Provider of
 * AppsFlyerLib, and get resolves it and passes it to newInstance.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class LoginAppsflyerEvents_Factory implements Provider<LoginAppsflyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public LoginAppsflyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public LoginAppsflyerEvents get() {
    return newInstance(appsFlyerProvider.get());
  }

  public static LoginAppsflyerEvents_Factory create(Provider<AppsFlyerLib> appsFlyerProvider) {
    return new LoginAppsflyerEvents_Factory(appsFlyerProvider);
  }

  /**
   * Lets callers that already hold an AppsFlyerLib build the events object directly, without going
   * through the provider.
   */
  public static LoginAppsflyerEvents newInstance(AppsFlyerLib appsFlyer) {
    return new LoginAppsflyerEvents(appsFlyer);
  }
}
