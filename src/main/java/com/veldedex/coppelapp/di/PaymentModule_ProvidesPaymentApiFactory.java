/*
 * Returns PaymentApi objects obtained from PaymentModule.INSTANCE, failing with
 * NullPointerException if the module yields null. The factory keeps no state, so create hands back
 * the one InstanceHolder copy and get just calls the static method.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.PaymentApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesPaymentApiFactory implements Provider<PaymentApi> {
  @Override
  public PaymentApi get() {
    return providesPaymentApi();
  }

  public static PaymentModule_ProvidesPaymentApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentApi providesPaymentApi() {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesPaymentApi());
  }

  private static final class InstanceHolder {
    private static final PaymentModule_ProvidesPaymentApiFactory INSTANCE = new PaymentModule_ProvidesPaymentApiFactory();
  }
}
