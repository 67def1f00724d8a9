/*
 * Hilt's component fills a CheckoutActivity's injected members through this interface.
 */
package com.veldedex.coppelapp.checkout.view;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
