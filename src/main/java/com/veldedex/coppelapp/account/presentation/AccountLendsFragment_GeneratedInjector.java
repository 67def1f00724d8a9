/*
 * Declares the method a Hilt component uses to inject AccountLendsFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountLendsFragment_GeneratedInjector {
  void injectAccountLendsFragment(AccountLendsFragment accountLendsFragment);
}
