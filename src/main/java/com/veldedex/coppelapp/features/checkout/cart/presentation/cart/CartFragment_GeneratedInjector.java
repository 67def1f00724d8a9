package com.veldedex.coppelapp.features.checkout.cart.presentation.cart;

/**
 * The argument must be a CartFragment whose fields are to be filled in.
 */
public interface CartFragment_GeneratedInjector {
  /**
   * Injects dependencies into {@link CartFragment}.
   */
  void injectCartFragment(CartFragment cartFragment);
}
