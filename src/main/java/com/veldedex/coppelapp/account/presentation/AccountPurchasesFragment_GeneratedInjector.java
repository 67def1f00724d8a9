/*
 * Declares the method a Hilt component uses to inject AccountPurchasesFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountPurchasesFragment_GeneratedInjector {
  void injectAccountPurchasesFragment(AccountPurchasesFragment accountPurchasesFragment);
}
