/*
 * A single shared Provider that returns the String key from
 * CartViewModel_HiltModules.KeyModule.provide(). get() and the static provide() give the same
 * value.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only when create() first touches it, so one factory is built lazily
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the key is null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(CartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
