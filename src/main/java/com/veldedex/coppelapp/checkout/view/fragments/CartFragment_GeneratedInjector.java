/*
 * Hilt's component fills a CartFragment's injected members through this interface.
 */
package com.veldedex.coppelapp.checkout.view.fragments;

public interface CartFragment_GeneratedInjector {
  void injectCartFragment(CartFragment cartFragment);
}
