/*
 * Hands out AgreementAPI objects from PaymentModule.INSTANCE, with checkNotNullFromProvides
 * throwing NullPointerException if the module returns null. create always returns the same
 * stateless factory held in InstanceHolder, and get defers to the static providesAgreementApi, so
 * both paths share one lookup.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.features.payment.data.repository.AgreementAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesAgreementApiFactory implements Provider<AgreementAPI> {
  @Override
  public AgreementAPI get() {
    return providesAgreementApi();
  }

  public static PaymentModule_ProvidesAgreementApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AgreementAPI providesAgreementApi() {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providesAgreementApi());
  }

  private static final class InstanceHolder {
    private static final PaymentModule_ProvidesAgreementApiFactory INSTANCE = new PaymentModule_ProvidesAgreementApiFactory();
  }
}
