package com.veldedex.coppelapp.checkout.view.fragments;

/**
 * The argument must be a ThankYouPageFragment whose fields are to be filled in.
 */
public interface ThankYouPageFragment_GeneratedInjector {
  void injectThankYouPageFragment(ThankYouPageFragment thankYouPageFragment);
}
