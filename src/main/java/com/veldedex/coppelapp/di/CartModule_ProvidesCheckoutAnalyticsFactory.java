/*
 * Supplies CheckoutAnalytics built by CartModule from an AppsFlyerLib instance, which get()
 * obtains from its provider on each call.
 */
package com.veldedex.coppelapp.di;

import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.checkout.domain.analytics.CheckoutAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidesCheckoutAnalyticsFactory implements Provider<CheckoutAnalytics> {
  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public CartModule_ProvidesCheckoutAnalyticsFactory(Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public CheckoutAnalytics get() {
    return providesCheckoutAnalytics(appsFlyerLibProvider.get());
  }

  public static CartModule_ProvidesCheckoutAnalyticsFactory create(
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new CartModule_ProvidesCheckoutAnalyticsFactory(appsFlyerLibProvider);
  }

  public static CheckoutAnalytics providesCheckoutAnalytics(AppsFlyerLib appsFlyerLib) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise. A module that returns null therefore fails here, at
    // injection time.
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.providesCheckoutAnalytics(appsFlyerLib));
  }
}
