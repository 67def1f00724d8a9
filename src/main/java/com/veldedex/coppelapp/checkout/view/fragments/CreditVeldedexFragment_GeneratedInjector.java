package com.veldedex.coppelapp.checkout.view.fragments;

/**
 * The argument must be a CreditVeldedexFragment whose fields are to be filled in.
 */
public interface CreditVeldedexFragment_GeneratedInjector {
  void injectCreditVeldedexFragment(CreditVeldedexFragment creditVeldedexFragment);
}
