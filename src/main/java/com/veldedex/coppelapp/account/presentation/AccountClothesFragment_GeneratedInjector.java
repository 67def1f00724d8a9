/*
 * Declares the method a Hilt component uses to inject AccountClothesFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountClothesFragment_GeneratedInjector {
  void injectAccountClothesFragment(AccountClothesFragment accountClothesFragment);
}
