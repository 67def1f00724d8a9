package com.veldedex.coppelapp.features.payment.presentation.accounts;

/**
 * The argument must be a PaymentSelectionFragment whose fields are to be filled in.
 */
public interface PaymentSelectionFragment_GeneratedInjector {
  void injectPaymentSelectionFragment(PaymentSelectionFragment paymentSelectionFragment);
}
