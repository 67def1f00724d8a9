/*
 * Declares one method that receives a WalletMainFragment for dependency injection.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet;

public interface WalletMainFragment_GeneratedInjector {
  void injectWalletMainFragment(WalletMainFragment walletMainFragment);
}
