/*
 * Declares the method a Hilt component uses to inject AccountMovementsFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountMovementsFragment_GeneratedInjector {
  void injectAccountMovementsFragment(AccountMovementsFragment accountMovementsFragment);
}
