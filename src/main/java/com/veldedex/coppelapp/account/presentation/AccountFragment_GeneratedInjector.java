/*
 * Declares the method a Hilt component uses to inject AccountFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
