package com.veldedex.coppelapp.features.product_detail.presentation.credit;

/**
 * The argument must be a InitialPaymentFragment whose fields are to be filled in.
 */
public interface InitialPaymentFragment_GeneratedInjector {
  void injectInitialPaymentFragment(InitialPaymentFragment initialPaymentFragment);
}
