/*
 * Declares one method that receives a WalletAforeFragment for dependency injection.
 */
package com.veldedex.coppelapp.walletnew.presentation.afore;

public interface WalletAforeFragment_GeneratedInjector {
  void injectWalletAforeFragment(WalletAforeFragment walletAforeFragment);
}
