package com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation;

/**
 * The argument must be a ConfirmationFragment whose fields are to be filled in.
 */
public interface ConfirmationFragment_GeneratedInjector {
  void injectConfirmationFragment(ConfirmationFragment confirmationFragment);
}
