/*
 * Supplies LogInAppsflyerEvents in the use_case package, resolving its AppsFlyerLib from the
 * stored provider on every get and building a new object each time.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.use_case;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class LogInAppsflyerEvents_Factory implements Provider<LogInAppsflyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public LogInAppsflyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public LogInAppsflyerEvents get() {
    return newInstance(appsFlyerProvider.get());
  }

  public static LogInAppsflyerEvents_Factory create(Provider<AppsFlyerLib> appsFlyerProvider) {
    return new LogInAppsflyerEvents_Factory(appsFlyerProvider);
  }

  /**
   * Static path used by get; callers holding an AppsFlyerLib can call it directly to skip the
   * provider.
   */
  public static LogInAppsflyerEvents newInstance(AppsFlyerLib appsFlyer) {
    return new LogInAppsflyerEvents(appsFlyer);
  }
}
