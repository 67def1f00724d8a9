/*
 * Declares the method a Hilt component uses to inject AccountDetailFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountDetailFragment_GeneratedInjector {
  void injectAccountDetailFragment(AccountDetailFragment accountDetailFragment);
}
