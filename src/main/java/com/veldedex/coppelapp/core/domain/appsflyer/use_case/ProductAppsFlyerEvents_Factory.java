/*
 * Creates ProductAppsFlyerEvents from two providers, one for AppsFlyerLib and one for an Android
 * Context, both resolved only when get runs. get passes them to newInstance in that order,
 * matching the constructor's parameter order.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.use_case;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

public final class ProductAppsFlyerEvents_Factory implements Provider<ProductAppsFlyerEvents> {
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private final Provider<Context> contextProvider;

  public ProductAppsFlyerEvents_Factory(Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<Context> contextProvider) {
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductAppsFlyerEvents get() {
    // Both providers are queried on every call, so each returned object receives whatever
    // AppsFlyerLib and Context those providers supply at that moment, depending on their scope.
    return newInstance(appsFlyerLibProvider.get(), contextProvider.get());
  }

  public static ProductAppsFlyerEvents_Factory create(Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<Context> contextProvider) {
    return new ProductAppsFlyerEvents_Factory(appsFlyerLibProvider, contextProvider);
  }

  public static ProductAppsFlyerEvents newInstance(AppsFlyerLib appsFlyerLib, Context context) {
    return new ProductAppsFlyerEvents(appsFlyerLib, context);
  }
}
