/*
 * Wraps a Provider of AppsFlyerLib so that each get call yields a new OrderStartAppsflyerEvents;
 * create and the constructor are interchangeable entry points.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class OrderStartAppsflyerEvents_Factory implements Provider<OrderStartAppsflyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public OrderStartAppsflyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public OrderStartAppsflyerEvents get() {
    // The AppsFlyerLib is looked up at call time, so whether instances share one depends on the
    // scope of the supplied provider.
    return newInstance(appsFlyerProvider.get());
  }

  public static OrderStartAppsflyerEvents_Factory create(
      Provider<AppsFlyerLib> appsFlyerProvider) {
    return new OrderStartAppsflyerEvents_Factory(appsFlyerProvider);
  }

  public static OrderStartAppsflyerEvents newInstance(AppsFlyerLib appsFlyer) {
    return new OrderStartAppsflyerEvents(appsFlyer);
  }
}
