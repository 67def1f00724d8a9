/*
 * Lets the fragment component inject members into a PaymentsFinishFragment.
 */
package com.veldedex.coppelapp.features.payment.presentation.finish;

public interface PaymentsFinishFragment_GeneratedInjector {
  void injectPaymentsFinishFragment(PaymentsFinishFragment paymentsFinishFragment);
}
