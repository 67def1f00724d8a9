/*
 * A single shared Provider that returns the String key from
 * PaymentViewModel_HiltModules.KeyModule.provide(). get() simply delegates to the static
 * provide().
 */
package com.veldedex.coppelapp.features.payment.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only when create() first touches it, which gives one lazily built
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key makes checkNotNullFromProvides throw, so null is never handed out.
    return Preconditions.checkNotNullFromProvides(PaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
