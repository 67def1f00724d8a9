package com.veldedex.coppelapp.features.payment.presentation.error;

/**
 * The argument must be a ErrorPaymentFragment whose fields are to be filled in.
 */
public interface ErrorPaymentFragment_GeneratedInjector {
  void injectErrorPaymentFragment(ErrorPaymentFragment errorPaymentFragment);
}
