/*
 * Declares the method a Hilt component uses to inject AccountFurnitureFragment.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountFurnitureFragment_GeneratedInjector {
  void injectAccountFurnitureFragment(AccountFurnitureFragment accountFurnitureFragment);
}
