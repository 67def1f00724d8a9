/*
 * Builds CheckoutViewModel from two analytics dependencies, either through the Provider handles an
 * instance holds or directly through static newInstance. create wraps the providers, and get()
 * pulls one value from each before handing off to newInstance, so both paths construct the view
 * model the same way.
 */
package com.veldedex.coppelapp.checkout.viewmodel;

import com.veldedex.coppelapp.checkout.domain.analytics.CheckoutAnalytics;
import com.veldedex.coppelapp.session.domain.analytics.ErrorLoginAnalytics;

import javax.inject.Provider;

public final class CheckoutViewModel_Factory implements Provider<CheckoutViewModel> {
  private final Provider<CheckoutAnalytics> checkoutAnalyticsProvider;

  private final Provider<ErrorLoginAnalytics> errorLoginAnalyticsProvider;

  public CheckoutViewModel_Factory(Provider<CheckoutAnalytics> checkoutAnalyticsProvider,
      Provider<ErrorLoginAnalytics> errorLoginAnalyticsProvider) {
    this.checkoutAnalyticsProvider = checkoutAnalyticsProvider;
    this.errorLoginAnalyticsProvider = errorLoginAnalyticsProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Every call asks both providers again and builds a new CheckoutViewModel; whether the
    // analytics objects are shared depends on the providers.
    return newInstance(checkoutAnalyticsProvider.get(), errorLoginAnalyticsProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CheckoutAnalytics> checkoutAnalyticsProvider,
      Provider<ErrorLoginAnalytics> errorLoginAnalyticsProvider) {
    return new CheckoutViewModel_Factory(checkoutAnalyticsProvider, errorLoginAnalyticsProvider);
  }

  public static CheckoutViewModel newInstance(CheckoutAnalytics checkoutAnalytics,
      ErrorLoginAnalytics errorLoginAnalytics) {
    return new CheckoutViewModel(checkoutAnalytics, errorLoginAnalytics);
  }
}
