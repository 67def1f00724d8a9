/*
 * Entry point the component implements to inject PayoutAccountFragment members.
 */
package com.veldedex.coppelapp.features.payment.presentation.payout;

public interface PayoutAccountFragment_GeneratedInjector {
  void injectPayoutAccountFragment(PayoutAccountFragment payoutAccountFragment);
}
