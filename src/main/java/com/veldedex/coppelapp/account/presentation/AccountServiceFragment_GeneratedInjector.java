/*
 * Declares the method a Hilt component uses to inject AccountServiceFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountServiceFragment_GeneratedInjector {
  void injectAccountServiceFragment(AccountServiceFragment accountServiceFragment);
}
