/*
 * Declares the method a Hilt component uses to inject AccountPaymentsFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountPaymentsFragment_GeneratedInjector {
  void injectAccountPaymentsFragment(AccountPaymentsFragment accountPaymentsFragment);
}
