/*
 * Creates PaymentAnalyticsEvents from FirebaseAnalytics by way of PaymentModule.INSTANCE. The
 * stored Provider is asked for a FirebaseAnalytics value inside get, not in the constructor, so
 * building the factory resolves nothing until an events object is needed. The static
 * providesPaymentAnalytics is the shared path and rejects a null module result with
 * NullPointerException.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalyticsEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesPaymentAnalyticsFactory implements Provider<PaymentAnalyticsEvents> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public PaymentModule_ProvidesPaymentAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public PaymentAnalyticsEvents get() {
    return providesPaymentAnalytics(firebaseAnalyticsProvider.get());
  }

  public static PaymentModule_ProvidesPaymentAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new PaymentModule_ProvidesPaymentAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static PaymentAnalyticsEvents providesPaymentAnalytics(FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesPaymentAnalytics(firebaseAnalytics));
  }
}
